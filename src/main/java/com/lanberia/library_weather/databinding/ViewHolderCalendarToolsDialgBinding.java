/*
 * Holds a tools dialog item's root row, icon image and name text as fields. With no inflate or
 * bind here, a caller must find the three views itself and pass them to the public constructor.
 */
package com.lanberia.library_weather.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_holder_calendar_tools_dialg.
 */
public final class ViewHolderCalendarToolsDialgBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView imgIcon;
  @NonNull public final TextView tvName;

  public ViewHolderCalendarToolsDialgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
