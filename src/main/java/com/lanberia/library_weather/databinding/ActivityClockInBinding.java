package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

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

  public static ActivityClockInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityClockInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityClockInBinding bind(View root) {
    return new ActivityClockInBinding((LinearLayout) root, root.findViewById(R.id.frame_main), root.findViewById(R.id.img_back), root.findViewById(R.id.img_history), root.findViewById(R.id.img_rule), root.findViewById(R.id.magic_indicator), root.findViewById(R.id.status_bar_view));
  }
}
