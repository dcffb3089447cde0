/*
 * Holds the views of the calendar tools dialog as public final fields, filled only through the
 * public constructor. With no inflate or bind method, the caller must find or create every view
 * and pass it in, and getRoot returns the first argument as the dialog's root.
 */
package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_calendar_tools: the clock-in image, the close image, the content, the tools
 * list, and the backdrop (which closes the dialog like a back tap).
 */
public final class DialogCalendarToolsBinding implements ViewBinding {
  @NonNull public final RelativeLayout dialogToolsRootLayout;
  @NonNull public final ImageView dialogToolsClockedLayout;
  @NonNull public final ImageView dialogToolsCloseImg;
  @NonNull public final LinearLayout dialogToolsContentLayout;
  @NonNull public final RecyclerView dialogToolsRv;
  /**
   * Declared as a plain View even though the constructor only accepts a RelativeLayout, so callers
   * must cast it to use layout-specific methods.
   */
  @NonNull public final View dialogToolsBackImg;

  public DialogCalendarToolsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClocked,
      @NonNull ImageView imgDismiss, @NonNull LinearLayout linearContent,
      @NonNull RecyclerView recyclerTools, @NonNull RelativeLayout backdrop) {
    this.dialogToolsRootLayout = rootView;
    this.dialogToolsClockedLayout = imgClocked;
    this.dialogToolsCloseImg = imgDismiss;
    this.dialogToolsContentLayout = linearContent;
    this.dialogToolsRv = recyclerTools;
    this.dialogToolsBackImg = backdrop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return dialogToolsRootLayout;
  }
}
