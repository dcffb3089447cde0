/*
 * Inflates or binds fragment_tab_yi_ji_choose, exposing a status-bar view, a RadioGroup and a
 * RecyclerView under a LinearLayout root. The single inflate overload hands the new root to bind,
 * which checks the three views in order and throws on the first not found, so a returned binding
 * always holds all three.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for fragment_tab_yi_ji_choose.
 */
public final class FragmentTabYiJiChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View wnlStatusBarView;

  @NonNull
  public final RadioGroup rgYiJi;

  @NonNull
  public final RecyclerView recyclerYiJi;

  private FragmentTabYiJiChooseBinding(@NonNull LinearLayout rootView,
      @NonNull View wnlStatusBarView, @NonNull RadioGroup rgYiJi,
      @NonNull RecyclerView recyclerYiJi) {
    this.rootView = rootView;
    this.wnlStatusBarView = wnlStatusBarView;
    this.rgYiJi = rgYiJi;
    this.recyclerYiJi = recyclerYiJi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabYiJiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root itself is returned. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tab_yi_ji_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabYiJiChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries out the id of the lookup that just failed. With rg_yi_ji absent, the
    // status-bar view is found first, then id equals R.id.rg_yi_ji and the exception message ends
    // with that resource's name.
    missingId: {
      id = R.id.wnl_status_bar_view;
      View wnlStatusBarView = rootView.findViewById(id);
      if (wnlStatusBarView == null) {
        break missingId;
      }
      id = R.id.rg_yi_ji;
      RadioGroup rgYiJi = rootView.findViewById(id);
      if (rgYiJi == null) {
        break missingId;
      }
      id = R.id.recycler_yi_ji;
      RecyclerView recyclerYiJi = rootView.findViewById(id);
      if (recyclerYiJi == null) {
        break missingId;
      }
      return new FragmentTabYiJiChooseBinding((LinearLayout) rootView, wnlStatusBarView, rgYiJi,
          recyclerYiJi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
