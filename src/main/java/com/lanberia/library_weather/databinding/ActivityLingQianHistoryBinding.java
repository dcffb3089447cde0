/*
 * Holds typed references to the ling qian history layout: a status bar view, title bar, refresh
 * layout, history list and an empty-state container. inflate creates the layout and passes its
 * root to bind. bind finds each of the five views by id in that order. It builds the binding only
 * when all are present and otherwise throws a NullPointerException naming the first missing one.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_ling_qian_history.
 */
public final class ActivityLingQianHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final LinearLayout linearNoData;

  private ActivityLingQianHistoryBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull TitleBar titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerHistory, @NonNull LinearLayout linearNoData) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.recyclerHistory = recyclerHistory;
    this.linearNoData = linearNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingQianHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingQianHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the returned view as this layout's root. An attaching inflate would
    // hand back the parent instead.
    View root = inflater.inflate(R.layout.activity_ling_qian_history, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingQianHistoryBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recycler_history;
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }
      id = R.id.linear_no_data;
      LinearLayout linearNoData = rootView.findViewById(id);
      if (linearNoData == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLingQianHistoryBinding((LinearLayout) rootView, statusBarView, titleBar, refreshLayout, recyclerHistory, linearNoData);
    }
    // Turns the stored numeric id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
