/*
 * Wraps an existing view tree for fragment_tab_constellation, exposing only a status-bar view;
 * bind is the sole factory and there is no inflate.
 */
package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for fragment_tab_constellation. */
public final class FragmentTabConstellationBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final View wnlStatusBarView;

  private FragmentTabConstellationBinding(@NonNull LinearLayout rootView, @NonNull View wnlStatusBarView) {
    this.rootView = rootView;
    this.wnlStatusBarView = wnlStatusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabConstellationBinding bind(@NonNull View rootView) {
    // With a single lookup the check is inline rather than in a labelled block. A null result
    // throws NullPointerException naming wnl_status_bar_view, and a root that is not a
    // LinearLayout fails the cast below.
    View wnlStatusBarView = rootView.findViewById(R.id.wnl_status_bar_view);
    if (wnlStatusBarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.wnl_status_bar_view));
    }
    return new FragmentTabConstellationBinding((LinearLayout) rootView, wnlStatusBarView);
  }
}
