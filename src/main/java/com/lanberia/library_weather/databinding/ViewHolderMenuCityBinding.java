/*
 * Holds direct references to the views of the city list row so callers skip repeated lookups. The
 * static inflate builds R.layout.view_holder_menu_city, checks that each required child id is
 * present, and passes the found views to the constructor. getRoot returns the outer
 * RelativeLayout. The constructor does no lookup or null check of its own; inflate is the path
 * that verifies the views exist first.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

public final class ViewHolderMenuCityBinding implements ViewBinding {
  /**
   * Returned by getRoot; inflate casts the inflated root to RelativeLayout, so the layout's outer
   * element must be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCityLocation;

  @NonNull
  public final ImageView imgCityWeather;

  @NonNull
  public final ImageView imgWeatherDel;

  @NonNull
  public final LinearLayout linearWeather;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityTemperature;

  @NonNull
  public final TextView tvDefaultSetting;

  @NonNull
  public final TextView tvDefaultTip;

  public ViewHolderMenuCityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCityLocation, @NonNull ImageView imgCityWeather,
      @NonNull ImageView imgWeatherDel, @NonNull LinearLayout linearCity,
      @NonNull LinearLayout linearWeather, @NonNull RelativeLayout relRight,
      @NonNull TextView tvCityName, @NonNull TextView tvCityTemperature,
      @NonNull TextView tvDefaultSetting, @NonNull TextView tvDefaultTip) {
    this.rootView = rootView;
    this.imgCityLocation = imgCityLocation;
    this.imgCityWeather = imgCityWeather;
    this.imgWeatherDel = imgWeatherDel;
    this.linearWeather = linearWeather;
    this.tvCityName = tvCityName;
    this.tvCityTemperature = tvCityTemperature;
    this.tvDefaultSetting = tvDefaultSetting;
    this.tvDefaultTip = tvDefaultTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMenuCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the row take layout params from parent without being added
    // yet; when attachToParent is true it is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_menu_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup leaves this labelled block on its first null, skipping the return, and id still
    // holds the id that failed; e.g. if img_city_location is found but img_city_weather is not,
    // the block exits with id equal to R.id.img_city_weather.
    missingId: {
      id = R.id.img_city_location;
      ImageView imgCityLocation = root.findViewById(id);
      if (imgCityLocation == null) {
        break missingId;
      }

      id = R.id.img_city_weather;
      ImageView imgCityWeather = root.findViewById(id);
      if (imgCityWeather == null) {
        break missingId;
      }

      id = R.id.img_weather_del;
      ImageView imgWeatherDel = root.findViewById(id);
      if (imgWeatherDel == null) {
        break missingId;
      }

      id = R.id.linear_city;
      LinearLayout linearCity = root.findViewById(id);
      if (linearCity == null) {
        break missingId;
      }

      id = R.id.linear_weather;
      LinearLayout linearWeather = root.findViewById(id);
      if (linearWeather == null) {
        break missingId;
      }

      id = R.id.rel_right;
      RelativeLayout relRight = root.findViewById(id);
      if (relRight == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = root.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_city_temperature;
      TextView tvCityTemperature = root.findViewById(id);
      if (tvCityTemperature == null) {
        break missingId;
      }

      id = R.id.tv_default_setting;
      TextView tvDefaultSetting = root.findViewById(id);
      if (tvDefaultSetting == null) {
        break missingId;
      }

      id = R.id.tv_default_tip;
      TextView tvDefaultTip = root.findViewById(id);
      if (tvDefaultTip == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ViewHolderMenuCityBinding((RelativeLayout) root, imgCityLocation,
          imgCityWeather, imgWeatherDel, linearCity, linearWeather, relRight, tvCityName,
          tvCityTemperature, tvDefaultSetting, tvDefaultTip);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a bare integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
