/*
 * Groups the views of the week-first-day dialog: a Monday row and a Sunday row, each with its
 * check image, plus a close image and a content layout. It is built only through the public
 * constructor, so the caller supplies all seven views, and getRoot returns the root passed first.
 */
package com.lanberia.library_weather.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_week_first_day.
 */
public final class DialogWeekFirstDayBinding implements ViewBinding {
  @NonNull public final RelativeLayout weekFirstDayRootLayout;
  @NonNull public final ImageView weekFirstDayMonImg;
  @NonNull public final ImageView weekFirstDaySunImg;
  @NonNull public final ImageView weekFirstDayCloseImg;
  @NonNull public final LinearLayout weekFirstDayContentLayout;
  @NonNull public final RelativeLayout weekFirstDayMonLayout;
  @NonNull public final RelativeLayout weekFirstDaySunLayout;

  /**
   * The argument order maps imgCheckMon to weekFirstDayMonImg and relMon to weekFirstDayMonLayout.
   * Swapping the two same-typed images or rows still compiles but puts Monday views in Sunday
   * fields.
   */
  public DialogWeekFirstDayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheckMon,
      @NonNull ImageView imgCheckSun, @NonNull ImageView imgClose,
      @NonNull LinearLayout linearContent, @NonNull RelativeLayout relMon,
      @NonNull RelativeLayout relSun) {
    this.weekFirstDayRootLayout = rootView;
    this.weekFirstDayMonImg = imgCheckMon;
    this.weekFirstDaySunImg = imgCheckSun;
    this.weekFirstDayCloseImg = imgClose;
    this.weekFirstDayContentLayout = linearContent;
    this.weekFirstDayMonLayout = relMon;
    this.weekFirstDaySunLayout = relSun;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return weekFirstDayRootLayout;
  }
}
