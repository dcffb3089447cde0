/*
 * Inflates or wraps the fifteen-day ad slot, a layout whose root is a FrameLayout with no child
 * views bound. The binding exposes only that root, through getRoot.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_fifteen_ad.
 */
public final class ViewHolderFifteenAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewHolderFifteenAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while inflation leaves it detached. The optional
    // addView then attaches it exactly once.
    View root = inflater.inflate(R.layout.view_holder_fifteen_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenAdBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, so no binding is ever built around a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
    return new ViewHolderFifteenAdBinding((FrameLayout) rootView);
  }
}
