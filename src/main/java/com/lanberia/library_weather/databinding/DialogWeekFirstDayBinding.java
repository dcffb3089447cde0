package com.lanberia.library_weather.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_week_first_day; WeekFirstDayDialog looks the views up itself and hands them in.
 */
public final class DialogWeekFirstDayBinding implements ViewBinding {
  @NonNull public final RelativeLayout weekFirstDayRootLayout;
  @NonNull public final ImageView weekFirstDayMonImg;
  @NonNull public final ImageView weekFirstDaySunImg;
  @NonNull public final ImageView weekFirstDayCloseImg;
  @NonNull public final LinearLayout weekFirstDayContentLayout;
  @NonNull public final RelativeLayout weekFirstDayMonLayout;
  @NonNull public final RelativeLayout weekFirstDaySunLayout;

  public DialogWeekFirstDayBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView monImg,
      @NonNull ImageView sunImg, @NonNull ImageView closeImg, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout monLayout, @NonNull RelativeLayout sunLayout) {
    this.weekFirstDayRootLayout = rootLayout;
    this.weekFirstDayMonImg = monImg;
    this.weekFirstDaySunImg = sunImg;
    this.weekFirstDayCloseImg = closeImg;
    this.weekFirstDayContentLayout = contentLayout;
    this.weekFirstDayMonLayout = monLayout;
    this.weekFirstDaySunLayout = sunLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return weekFirstDayRootLayout;
  }
}
