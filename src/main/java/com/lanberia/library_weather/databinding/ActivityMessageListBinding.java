/*
 * Holds typed references to the message list layout's six required views. bind looks them up from
 * a table of ids in a loop and stops with a NullPointerException at the first one missing. The
 * constructor then assigns the found views to fields by array position. inflate creates the layout
 * and passes its root to bind.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberia.library_ui.app.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for activity_message_list.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final View statusBarView;
  @NonNull public final TitleBar titleBar;
  @NonNull public final LinearLayout linearClearAll;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerMessage;
  @NonNull public final LinearLayout linearEmpty;

  /**
   * Reads the views by position, so index i must hold the view for the i-th id in bind's table. A
   * view of the wrong type at an index throws ClassCastException here, and an array shorter than
   * six throws ArrayIndexOutOfBoundsException.
   */
  private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.statusBarView = (View) v[0];
    this.titleBar = (TitleBar) v[1];
    this.linearClearAll = (LinearLayout) v[2];
    this.refreshLayout = (SmartRefreshLayout) v[3];
    this.recyclerMessage = (RecyclerView) v[4];
    this.linearEmpty = (LinearLayout) v[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // The order of this table fixes the field each found view lands in. Reordering it without
    // changing the constructor puts views in the wrong fields or fails their casts.
    int[] ids = {R.id.status_bar_view, R.id.title_bar, R.id.linear_clear_all, R.id.refresh_layout, R.id.recycler_message, R.id.linear_empty};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // Reports the first missing id in table order. For example, a layout lacking both the
        // refresh layout and the empty container names only the refresh layout.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivityMessageListBinding((LinearLayout) rootView, views);
  }
}
