/*
 * Holds typed references to the three required views of the forty detail layout. inflate creates
 * the layout and passes its root to bind. bind finds each view by id and builds the binding only
 * when all three are present. Otherwise it reports the first missing id by resource name in a
 * NullPointerException.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberia.library_ui.app.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for activity_forty_detail.
 */
public final class ActivityFortyDetailBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final View weatherStatusBarView;
  @NonNull public final TitleBar titleBarFortyDetail;
  @NonNull public final RecyclerView recyclerFortyDetail;

  private ActivityFortyDetailBinding(@NonNull LinearLayout rootView, @NonNull View weatherStatusBarView, @NonNull TitleBar titleBarFortyDetail, @NonNull RecyclerView recyclerFortyDetail) {
    this.rootView = rootView;
    this.weatherStatusBarView = weatherStatusBarView;
    this.titleBarFortyDetail = titleBarFortyDetail;
    this.recyclerFortyDetail = recyclerFortyDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFortyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFortyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which would return the parent instead of this
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_forty_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFortyDetailBinding bind(@NonNull View rootView) {
    // The initial 0 is always replaced before any break can read it.
    int id = 0;
    missingId: {
      id = R.id.weather_status_bar_view;
      View weatherStatusBarView = rootView.findViewById(id);
      if (weatherStatusBarView == null) break missingId;
      id = R.id.title_bar_forty_detail;
      TitleBar titleBarFortyDetail = rootView.findViewById(id);
      if (titleBarFortyDetail == null) break missingId;
      id = R.id.recycler_forty_detail;
      RecyclerView recyclerFortyDetail = rootView.findViewById(id);
      if (recyclerFortyDetail == null) break missingId;
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFortyDetailBinding((LinearLayout) rootView, weatherStatusBarView, titleBarFortyDetail, recyclerFortyDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
