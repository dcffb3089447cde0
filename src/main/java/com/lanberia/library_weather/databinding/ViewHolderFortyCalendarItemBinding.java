/*
 * Binds one day cell of the forty-day calendar: a date text, a weather icon, day and night
 * temperature texts, and a LinearLayout marking selection, all under a FrameLayout root. inflate
 * creates the cell and passes it to bind. bind finds the five children in order and throws on the
 * first one missing, so a returned binding never holds a null view.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_forty_calendar_item.
 */
public final class ViewHolderFortyCalendarItemBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView tvDate;
  @NonNull public final ImageView imgIcon;
  @NonNull public final TextView tvTempDay;
  @NonNull public final TextView tvTempNight;
  /**
   * Looked up by rel_selected and typed as LinearLayout, so a view of another type under that id
   * throws ClassCastException during bind.
   */
  @NonNull public final LinearLayout relSelected;

  private ViewHolderFortyCalendarItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDate, @NonNull ImageView imgIcon, @NonNull TextView tvTempDay, @NonNull TextView tvTempNight, @NonNull LinearLayout relSelected) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.imgIcon = imgIcon;
    this.tvTempDay = tvTempDay;
    this.tvTempNight = tvTempNight;
    this.relSelected = relSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFortyCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached cell with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFortyCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_forty_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFortyCalendarItemBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each id is set before its lookup. A null result breaks here so the throw names that id, and
    // views after it are not searched.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) break missingId;
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) break missingId;
      id = R.id.tv_temp_day;
      TextView tvTempDay = rootView.findViewById(id);
      if (tvTempDay == null) break missingId;
      id = R.id.tv_temp_night;
      TextView tvTempNight = rootView.findViewById(id);
      if (tvTempNight == null) break missingId;
      id = R.id.rel_selected;
      LinearLayout relSelected = rootView.findViewById(id);
      if (relSelected == null) break missingId;
      // The root is cast to FrameLayout, unlike the LinearLayout root of the forty-day calendar
      // block.
      return new ViewHolderFortyCalendarItemBinding((FrameLayout) rootView, tvDate, imgIcon, tvTempDay, tvTempNight, relSelected);
    }
    // Example: if img_icon is absent, tv_date was found, id is R.id.img_icon, and the exception
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
