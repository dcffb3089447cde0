/*
 * Inflates or wraps the forty-day ad slot, a FrameLayout root with no bound children, exposed only
 * through getRoot.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_forty_ad.
 */
public final class ViewHolderFortyAdBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private ViewHolderFortyAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFortyAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFortyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation. Adding to it happens only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_holder_forty_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFortyAdBinding bind(@NonNull View rootView) {
    // No child lookups are made; the root is only cast, so a root that is not a FrameLayout throws
    // ClassCastException.
    return new ViewHolderFortyAdBinding((FrameLayout) rootView);
  }
}
