/*
 * Gives typed access to the two text views of the view_holder_forty_rain layout. Both inflate
 * overloads end in bind, and bind can also be called on its own with a view inflated elsewhere.
 * Either way, bind is the one place that looks up the children, checks that they exist and builds
 * the instance, so every binding returned holds non-null fields.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_forty_rain.
 */
public final class ViewHolderFortyRainBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvFortyDesc;
  @NonNull public final TextView tvFortyDetail;

  private ViewHolderFortyRainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFortyDesc, @NonNull TextView tvFortyDetail) {
    this.rootView = rootView;
    this.tvFortyDesc = tvFortyDesc;
    this.tvFortyDetail = tvFortyDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFortyRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFortyRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. parent is given only so the root gets layout
    // params from it, and attaching happens in the next step. A true flag with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.view_holder_forty_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFortyRainBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.tv_forty_desc;
      TextView tvFortyDesc = rootView.findViewById(id);
      // id is overwritten before each lookup, so breaking out here leaves it holding the id that
      // was not found, which the code after the block turns into a resource name.
      if (tvFortyDesc == null) break missingId;
      id = R.id.tv_forty_detail;
      TextView tvFortyDetail = rootView.findViewById(id);
      if (tvFortyDetail == null) break missingId;
      return new ViewHolderFortyRainBinding((LinearLayout) rootView, tvFortyDesc, tvFortyDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
