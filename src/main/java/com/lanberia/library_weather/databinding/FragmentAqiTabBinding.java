/*
 * Inflates fragment_aqi_tab and binds six views under a LinearLayout root: a status-bar view, a
 * back image, a city title, a SmartRefreshLayout, a RecyclerView and a progress bar. Both inflate
 * overloads end in bind, which looks the views up in a fixed order and throws on the first one it
 * cannot find, so every returned binding has all fields set.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_aqi_tab.
 */
public final class FragmentAqiTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Not a separate view: the constructor stores the root here as well, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout aqiBgLayout;
  @NonNull
  public final View weatherStatusBarView;
  @NonNull
  public final ImageView imgBack;
  @NonNull
  public final TextView tvCityTitle;
  @NonNull
  public final SmartRefreshLayout refreshLayoutAqi;
  @NonNull
  public final RecyclerView recyclerAqi;
  @NonNull
  public final ProgressBar progress;

  private FragmentAqiTabBinding(@NonNull LinearLayout rootView, @NonNull View weatherStatusBarView,
      @NonNull ImageView imgBack, @NonNull TextView tvCityTitle,
      @NonNull SmartRefreshLayout refreshLayoutAqi, @NonNull RecyclerView recyclerAqi,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.aqiBgLayout = rootView;
    this.weatherStatusBarView = weatherStatusBarView;
    this.imgBack = imgBack;
    this.tvCityTitle = tvCityTitle;
    this.refreshLayoutAqi = refreshLayoutAqi;
    this.recyclerAqi = recyclerAqi;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAqiTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAqiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while a given parent still supplies LayoutParams. When attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_aqi_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAqiTabBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds that view's id.
    // For example, if img_back is absent, id equals R.id.img_back and the exception names that
    // resource.
    missingId: {
      id = R.id.weather_status_bar_view;
      View weatherStatusBarView = rootView.findViewById(id);
      if (weatherStatusBarView == null) {
        break missingId;
      }
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }
      id = R.id.tv_city_title;
      TextView tvCityTitle = rootView.findViewById(id);
      if (tvCityTitle == null) {
        break missingId;
      }
      id = R.id.refresh_layout_aqi;
      SmartRefreshLayout refreshLayoutAqi = rootView.findViewById(id);
      if (refreshLayoutAqi == null) {
        break missingId;
      }
      id = R.id.recycler_aqi;
      RecyclerView recyclerAqi = rootView.findViewById(id);
      if (recyclerAqi == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentAqiTabBinding((LinearLayout) rootView, weatherStatusBarView, imgBack,
          tvCityTitle, refreshLayoutAqi, recyclerAqi, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
