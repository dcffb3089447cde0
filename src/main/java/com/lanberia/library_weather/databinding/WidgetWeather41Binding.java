/*
 * Gives a weather widget layout typed access to its background image, condition text and icon,
 * temperature label and city label. The inflate overloads delegate to bind, which fetches the five
 * children in field order and stops at the first absent one, putting its id in the error message.
 * Only a complete set reaches the private constructor.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for widget_weather_41.
 */
public final class WidgetWeather41Binding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView imgBg;
  @NonNull public final TextView tvWeather;
  @NonNull public final ImageView imgWeather;
  @NonNull public final TextView tvWeatherTemp;
  @NonNull public final TextView tvWeatherCity;

  private WidgetWeather41Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg, @NonNull TextView tvWeather, @NonNull ImageView imgWeather, @NonNull TextView tvWeatherTemp, @NonNull TextView tvWeatherCity) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvWeather = tvWeather;
    this.imgWeather = imgWeather;
    this.tvWeatherTemp = tvWeatherTemp;
    this.tvWeatherCity = tvWeatherCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeather41Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the RelativeLayout root's own layout attributes are not turned
    // into LayoutParams and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeather41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_weather_41, parent, false);
    // The view is attached here rather than by the inflater, so callers who ask for attaching must
    // supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeather41Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) break missingId;
      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) break missingId;
      id = R.id.img_weather;
      ImageView imgWeather = rootView.findViewById(id);
      if (imgWeather == null) break missingId;
      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = rootView.findViewById(id);
      if (tvWeatherTemp == null) break missingId;
      id = R.id.tv_weather_city;
      TextView tvWeatherCity = rootView.findViewById(id);
      if (tvWeatherCity == null) break missingId;
      // Because of this cast, bind only accepts a view whose top level is a RelativeLayout.
      return new WidgetWeather41Binding((RelativeLayout) rootView, imgBg, tvWeather, imgWeather, tvWeatherTemp, tvWeatherCity);
    }
    // getResourceName yields the qualified name of the id still held in id, in the
    // package:id/entry form, so the exception tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
