package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberia.library_ui.app.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for activity_clock_in_history. */
public final class ActivityClockInHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView imgNoOrder;
  public final RecyclerView recycler;
  public final SmartRefreshLayout refreshLayout;
  public final View statusBarView;
  public final TitleBar titleBar;

  public ActivityClockInHistoryBinding(LinearLayout rootView, ImageView imgNoOrder, RecyclerView recycler, SmartRefreshLayout refreshLayout, View statusBarView, TitleBar titleBar) {
    this.rootView = rootView;
    this.imgNoOrder = imgNoOrder;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityClockInHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityClockInHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clock_in_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityClockInHistoryBinding bind(View root) {
    return new ActivityClockInHistoryBinding((LinearLayout) root, root.findViewById(R.id.img_no_order), root.findViewById(R.id.recycler), root.findViewById(R.id.refresh_layout), root.findViewById(R.id.status_bar_view), root.findViewById(R.id.title_bar));
  }
}
