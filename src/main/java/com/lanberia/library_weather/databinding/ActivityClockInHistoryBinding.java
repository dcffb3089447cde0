/*
 * Holds typed references to the views of the clock-in history layout.
 */
package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberia.library_ui.app.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/** Binding for activity_clock_in_history. */
public final class ActivityClockInHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView imgNoOrder;
  public final RecyclerView recycler;
  public final SmartRefreshLayout refreshLayout;
  public final View statusBarView;
  public final TitleBar titleBar;

  /**
   * Callers build this directly from views they have already found. Nothing here looks them up or
   * checks them for null, so a missing view stays null in its field.
   */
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
}
