/*
 * Binds the sunrise and sunset texts of the fifteen-day view under a LinearLayout root. inflate
 * produces the layout and delegates to bind. bind finds both texts by id and throws a
 * NullPointerException naming the first one missing, so a returned binding never holds a null
 * view.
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
 * Binding for view_holder_fifteen_sun_rise_set.
 */
public final class ViewHolderFifteenSunRiseSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSunRise;

  @NonNull
  public final TextView tvSunSet;

  private ViewHolderFifteenSunRiseSetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSunRise, @NonNull TextView tvSunSet) {
    this.rootView = rootView;
    this.tvSunRise = tvSunRise;
    this.tvSunSet = tvSunSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenSunRiseSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenSunRiseSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_fifteen_sun_rise_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenSunRiseSetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the throw below can name the view that failed; sunrise is
    // checked before sunset.
    missingId: {
      id = R.id.tv_fifteen_sun_rise;
      TextView tvSunRise = rootView.findViewById(id);
      if (tvSunRise == null) {
        break missingId;
      }
      id = R.id.tv_fifteen_sun_set;
      TextView tvSunSet = rootView.findViewById(id);
      if (tvSunSet == null) {
        break missingId;
      }
      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new ViewHolderFifteenSunRiseSetBinding((LinearLayout) rootView, tvSunRise, tvSunSet);
    }
    // Example: if only the sunset text is absent, id is R.id.tv_fifteen_sun_set when control
    // arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
