/*
 * Binds the tide line of the fifteen-day view: one tide text inside a LinearLayout root. inflate
 * creates the layout and passes it to bind, which builds the binding only when that text is found.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_fifteen_tide.
 */
public final class ViewHolderFifteenTideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTide;

  private ViewHolderFifteenTideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTide) {
    this.rootView = rootView;
    this.tvTide = tvTide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenTideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenTideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets up the layout params. The optional addView
    // happens afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_fifteen_tide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenTideBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, breaking out here always means tv_fifteen_tide was missing, and
    // the throw names it.
    missingId: {
      id = R.id.tv_fifteen_tide;
      TextView tvTide = rootView.findViewById(id);
      if (tvTide == null) {
        break missingId;
      }
      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new ViewHolderFifteenTideBinding((LinearLayout) rootView, tvTide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
