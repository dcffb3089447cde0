/*
 * Gives typed access to the children of an inflated hour-tab row: its CustomScrollView,
 * HourWeatherView and the sunrise and sunset labels. Both inflate overloads funnel into bind,
 * which looks up every child once and hands them to the private constructor. A binding therefore
 * exists only when all four children were found.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanberia.library_weather.weather.widget.CustomScrollView;
import com.lanberia.library_weather.weather.widget.HourWeatherView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_weather_tab_hour.
 */
public final class ViewHolderWeatherTabHourBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final CustomScrollView scrollView;
  @NonNull public final HourWeatherView hourView;
  @NonNull public final TextView tvSunRise;
  @NonNull public final TextView tvSunSet;

  private ViewHolderWeatherTabHourBinding(@NonNull LinearLayout rootView, @NonNull CustomScrollView scrollView, @NonNull HourWeatherView hourView, @NonNull TextView tvSunRise, @NonNull TextView tvSunSet) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.hourView = hourView;
    this.tvSunRise = tvSunRise;
    this.tvSunSet = tvSunSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build fitting LayoutParams. Attaching
    // happens separately below, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabHourBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. After a break, id still names the first child
    // that was missing.
    missingId: {
      id = R.id.scroll_view;
      CustomScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) break missingId;
      id = R.id.hour_view;
      HourWeatherView hourView = rootView.findViewById(id);
      if (hourView == null) break missingId;
      id = R.id.tv_sun_rise;
      TextView tvSunRise = rootView.findViewById(id);
      if (tvSunRise == null) break missingId;
      id = R.id.tv_sun_set;
      TextView tvSunSet = rootView.findViewById(id);
      if (tvSunSet == null) break missingId;
      // The root must itself be a LinearLayout, otherwise this cast throws.
      return new ViewHolderWeatherTabHourBinding((LinearLayout) rootView, scrollView, hourView, tvSunRise, tvSunSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

