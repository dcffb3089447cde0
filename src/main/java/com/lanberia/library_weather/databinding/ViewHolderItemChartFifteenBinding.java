/*
 * Binds the view_holder_item_chart_fifteen layout, exposing eleven children (nine text views and
 * two image views) as public final fields under a LinearLayout root. Callers get an instance from
 * inflate, which builds the tree and calls bind, or from bind on a view they already have. bind
 * resolves the children in a fixed order and stops at the first one that is absent, so a binding
 * object exists only when all eleven were found.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_item_chart_fifteen.
 */
public final class ViewHolderItemChartFifteenBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which fixes its static type as
   * LinearLayout for callers.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvDateWeek;
  @NonNull public final TextView tvDateMonth;
  @NonNull public final TextView tvWeatherDay;
  @NonNull public final ImageView imgWeatherDay;
  @NonNull public final TextView tvHighTemp;
  @NonNull public final TextView tvLowTemp;
  @NonNull public final ImageView imgWeatherNight;
  @NonNull public final TextView tvWeatherNight;
  @NonNull public final TextView tvWindDirection;
  @NonNull public final TextView tvWindSpeed;
  @NonNull public final TextView tvAqi;

  /**
   * The constructor is private, so instances come only from bind. Each argument is assigned once,
   * so the fields keep whatever views bind found and never change afterwards.
   */
  private ViewHolderItemChartFifteenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateWeek, @NonNull TextView tvDateMonth, @NonNull TextView tvWeatherDay, @NonNull ImageView imgWeatherDay, @NonNull TextView tvHighTemp, @NonNull TextView tvLowTemp, @NonNull ImageView imgWeatherNight, @NonNull TextView tvWeatherNight, @NonNull TextView tvWindDirection, @NonNull TextView tvWindSpeed, @NonNull TextView tvAqi) {
    this.rootView = rootView;
    this.tvDateWeek = tvDateWeek;
    this.tvDateMonth = tvDateMonth;
    this.tvWeatherDay = tvWeatherDay;
    this.imgWeatherDay = imgWeatherDay;
    this.tvHighTemp = tvHighTemp;
    this.tvLowTemp = tvLowTemp;
    this.imgWeatherNight = imgWeatherNight;
    this.tvWeatherNight = tvWeatherNight;
    this.tvWindDirection = tvWindDirection;
    this.tvWindSpeed = tvWindSpeed;
    this.tvAqi = tvAqi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderItemChartFifteenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderItemChartFifteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachment off even when attachToParent is true. parent still
    // supplies layout params, and the root is added by hand next, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_holder_item_chart_fifteen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderItemChartFifteenBinding bind(@NonNull View rootView) {
    // id records the most recent lookup, so after a break it names the missing child. For example,
    // if tv_high_temp is absent, the first four lookups succeed, id is left at R.id.tv_high_temp
    // and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.tv_date_week;
      TextView tvDateWeek = rootView.findViewById(id);
      if (tvDateWeek == null) break missingId;
      id = R.id.tv_date_month;
      TextView tvDateMonth = rootView.findViewById(id);
      if (tvDateMonth == null) break missingId;
      id = R.id.tv_weather_day;
      TextView tvWeatherDay = rootView.findViewById(id);
      if (tvWeatherDay == null) break missingId;
      id = R.id.img_weather_day;
      ImageView imgWeatherDay = rootView.findViewById(id);
      if (imgWeatherDay == null) break missingId;
      id = R.id.tv_high_temp;
      TextView tvHighTemp = rootView.findViewById(id);
      if (tvHighTemp == null) break missingId;
      id = R.id.tv_low_temp;
      TextView tvLowTemp = rootView.findViewById(id);
      if (tvLowTemp == null) break missingId;
      id = R.id.img_weather_night;
      ImageView imgWeatherNight = rootView.findViewById(id);
      if (imgWeatherNight == null) break missingId;
      id = R.id.tv_weather_night;
      TextView tvWeatherNight = rootView.findViewById(id);
      if (tvWeatherNight == null) break missingId;
      id = R.id.tv_wind_direction;
      TextView tvWindDirection = rootView.findViewById(id);
      if (tvWindDirection == null) break missingId;
      id = R.id.tv_wind_speed;
      TextView tvWindSpeed = rootView.findViewById(id);
      if (tvWindSpeed == null) break missingId;
      id = R.id.tv_aqi;
      TextView tvAqi = rootView.findViewById(id);
      if (tvAqi == null) break missingId;
      // The root is cast only after all eleven lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ViewHolderItemChartFifteenBinding((LinearLayout) rootView, tvDateWeek, tvDateMonth, tvWeatherDay, imgWeatherDay, tvHighTemp, tvLowTemp, imgWeatherNight, tvWeatherNight, tvWindDirection, tvWindSpeed, tvAqi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

