/*
 * Inflates a clock-in history row and keeps its root, icon, date and time views as fields for
 * filling in. The constructor is private, so inflate is the only way to build one.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for view_holder_clock_in_history. */
public final class ViewHolderClockInHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView imgIcon;
  public final TextView tvDate;
  public final TextView tvTime;

  private ViewHolderClockInHistoryBinding(LinearLayout rootView, ImageView imgIcon, TextView tvDate, TextView tvTime) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewHolderClockInHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // the parent without adding it. attachToParent then adds it once, and true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_clock_in_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewHolderClockInHistoryBinding((LinearLayout) root, root.findViewById(R.id.img_icon), root.findViewById(R.id.tv_date), root.findViewById(R.id.tv_time));
  }
}
