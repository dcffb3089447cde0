/*
 * Holds typed references to the views of the clock-in layout. It has only a public constructor
 * with no inflate or bind, so the caller must find each view itself and pass it in. Nothing here
 * checks for null. getRoot returns the LinearLayout given as the first argument.
 */
package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

/** Binding for activity_clock_in. */
public final class ActivityClockInBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final FrameLayout frameMain;
  public final ImageView imgBack;
  public final ImageView imgHistory;
  public final ImageView imgRule;
  public final MagicIndicator magicIndicator;
  public final View statusBarView;

  public ActivityClockInBinding(LinearLayout rootView, FrameLayout frameMain, ImageView imgBack, ImageView imgHistory, ImageView imgRule, MagicIndicator magicIndicator, View statusBarView) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.imgBack = imgBack;
    this.imgHistory = imgHistory;
    this.imgRule = imgRule;
    this.magicIndicator = magicIndicator;
    this.statusBarView = statusBarView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
