/*
 * Holds typed references to the pray god history layout: a status bar view, title bar, refresh
 * layout, list and a need-login container. inflate creates the layout and passes its root to bind.
 * bind finds each of the five views by id in that order. It builds the binding only when all are
 * present and otherwise throws a NullPointerException naming the first missing id.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_pray_god_history.
 */
public final class ActivityPrayGodHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerGod;

  @NonNull
  public final RelativeLayout relNeedLogin;

  private ActivityPrayGodHistoryBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull TitleBar titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerGod, @NonNull RelativeLayout relNeedLogin) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.recyclerGod = recyclerGod;
    this.relNeedLogin = relNeedLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrayGodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrayGodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always this layout's root. Attaching is
    // handled below.
    View root = inflater.inflate(R.layout.activity_pray_god_history, parent, false);
    // If this is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrayGodHistoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the missing view.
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
      id = R.id.recycler_god;
      RecyclerView recyclerGod = rootView.findViewById(id);
      if (recyclerGod == null) {
        break missingId;
      }
      id = R.id.rel_need_login;
      RelativeLayout relNeedLogin = rootView.findViewById(id);
      if (relNeedLogin == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityPrayGodHistoryBinding((LinearLayout) rootView, statusBarView, titleBar, refreshLayout, recyclerGod, relNeedLogin);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
