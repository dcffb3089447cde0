/*
 * Binds the larger weather widget layout. It covers the current condition text, temperature and
 * icon, and three day slots that each pair a temperature label with an icon. It also covers the
 * city label and a background image. inflate always routes through bind, which walks the eleven
 * children in a fixed order and builds the binding only when every one is present; otherwise it
 * throws, naming the first gap.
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
 * Binding for widget_weather_42.
 */
public final class WidgetWeather42Binding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView imgBg;
  @NonNull public final TextView tvWeather;
  @NonNull public final TextView tvWeatherTemp;
  @NonNull public final ImageView imgWeather;
  /**
   * The today, tomorrow and after-tomorrow slots each come as a temperature TextView followed by
   * its ImageView. The constructor and bind keep that same pairing order.
   */
  @NonNull public final TextView tvTodayTemp;
  @NonNull public final ImageView imgToday;
  @NonNull public final TextView tvTomorrowTemp;
  @NonNull public final ImageView imgTomorrow;
  @NonNull public final TextView tvAfterTomorrowTemp;
  @NonNull public final ImageView imgAfterTomorrow;
  @NonNull public final TextView tvWeatherCity;

  /**
   * The constructor is private, so bind is the sole way a binding is built and no field can hold
   * null.
   */
  private WidgetWeather42Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg, @NonNull TextView tvWeather, @NonNull TextView tvWeatherTemp, @NonNull ImageView imgWeather, @NonNull TextView tvTodayTemp, @NonNull ImageView imgToday, @NonNull TextView tvTomorrowTemp, @NonNull ImageView imgTomorrow, @NonNull TextView tvAfterTomorrowTemp, @NonNull ImageView imgAfterTomorrow, @NonNull TextView tvWeatherCity) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvWeather = tvWeather;
    this.tvWeatherTemp = tvWeatherTemp;
    this.imgWeather = imgWeather;
    this.tvTodayTemp = tvTodayTemp;
    this.imgToday = imgToday;
    this.tvTomorrowTemp = tvTomorrowTemp;
    this.imgTomorrow = imgTomorrow;
    this.tvAfterTomorrowTemp = tvAfterTomorrowTemp;
    this.imgAfterTomorrow = imgAfterTomorrow;
    this.tvWeatherCity = tvWeatherCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeather42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeather42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the optional parent only shapes LayoutParams. Setting
    // attachToParent with no parent fails at addView.
    View root = inflater.inflate(R.layout.widget_weather_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeather42Binding bind(@NonNull View rootView) {
    int id;
    // Worked case: if tv_tomorrow_temp is absent, the six earlier lookups succeed and id is left
    // at R.id.tv_tomorrow_temp when the block breaks. The message names that id, and img_tomorrow
    // and the views after it are never searched.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) break missingId;
      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) break missingId;
      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = rootView.findViewById(id);
      if (tvWeatherTemp == null) break missingId;
      id = R.id.img_weather;
      ImageView imgWeather = rootView.findViewById(id);
      if (imgWeather == null) break missingId;
      id = R.id.tv_today_temp;
      TextView tvTodayTemp = rootView.findViewById(id);
      if (tvTodayTemp == null) break missingId;
      id = R.id.img_today;
      ImageView imgToday = rootView.findViewById(id);
      if (imgToday == null) break missingId;
      id = R.id.tv_tomorrow_temp;
      TextView tvTomorrowTemp = rootView.findViewById(id);
      if (tvTomorrowTemp == null) break missingId;
      id = R.id.img_tomorrow;
      ImageView imgTomorrow = rootView.findViewById(id);
      if (imgTomorrow == null) break missingId;
      id = R.id.tv_after_tomorrow_temp;
      TextView tvAfterTomorrowTemp = rootView.findViewById(id);
      if (tvAfterTomorrowTemp == null) break missingId;
      id = R.id.img_after_tomorrow;
      ImageView imgAfterTomorrow = rootView.findViewById(id);
      if (imgAfterTomorrow == null) break missingId;
      id = R.id.tv_weather_city;
      TextView tvWeatherCity = rootView.findViewById(id);
      if (tvWeatherCity == null) break missingId;
      // This line is reached only when all eleven lookups returned views. The root must be a
      // RelativeLayout or the cast throws.
      return new WidgetWeather42Binding((RelativeLayout) rootView, imgBg, tvWeather, tvWeatherTemp, imgWeather, tvTodayTemp, imgToday, tvTomorrowTemp, imgTomorrow, tvAfterTomorrowTemp, imgAfterTomorrow, tvWeatherCity);
    }
    // The message carries the resource name of the id still held in id, which is the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
