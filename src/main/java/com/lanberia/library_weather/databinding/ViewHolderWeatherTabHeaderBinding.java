/*
 * Binds the view_holder_weather_tab_header layout, exposing twenty-six children of a LinearLayout
 * root as public final fields. These are text and image views, nested LinearLayout and FrameLayout
 * containers, a LottieAnimationView, and the project widgets RainMinuteChart and WarningView.
 * inflate builds the tree and delegates to bind. bind resolves every child in the same order the
 * fields are declared and returns a binding only when all twenty-six exist, otherwise throwing
 * with the resource name of the first missing id. Callers reach the root through getRoot and the
 * children through the fields.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.lanberia.library_weather.weather.widget.RainMinuteChart;
import com.lanberia.library_weather.weather.widget.WarningView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_weather_tab_header.
 */
public final class ViewHolderWeatherTabHeaderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvTemperature;
  @NonNull public final TextView tvWeatherText;
  @NonNull public final ImageView imgVoice;
  @NonNull public final TextView tvWind;
  @NonNull public final TextView tvAqi;
  @NonNull public final TextView tvSomatosensory;
  @NonNull public final TextView tvHumidity;
  @NonNull public final TextView tvLunar;
  /**
   * Container views such as this one are bound as their own fields. findViewById searches the
   * whole tree below rootView, so a child is found the same way whether or not it sits inside one
   * of these containers.
   */
  @NonNull public final LinearLayout rainMinuteLayout;
  @NonNull public final LottieAnimationView lottieRainWarning;
  @NonNull public final TextView tvRainMinuteDesc;
  /**
   * This field is typed as the project's own RainMinuteChart, so the view carrying
   * rain_minute_chart in the layout must be that class or a subclass. Otherwise, the generic
   * findViewById result fails its cast at the assignment in bind.
   */
  @NonNull public final RainMinuteChart rainMinuteChart;
  @NonNull public final LinearLayout rainWarningLayout;
  @NonNull public final TextView tvRainWarning;
  @NonNull public final WarningView warningView;
  @NonNull public final LinearLayout vipGuideLayout;
  @NonNull public final ImageView imgVipGuide;
  @NonNull public final LinearLayout todayLayout;
  @NonNull public final TextView tvTodayTemp;
  @NonNull public final TextView tvTodayWeather;
  @NonNull public final TextView tvTodayAqi;
  @NonNull public final LinearLayout tomorrowLayout;
  @NonNull public final TextView tvTomorrowTemp;
  @NonNull public final TextView tvTomorrowWeather;
  @NonNull public final TextView tvTomorrowAqi;
  @NonNull public final FrameLayout adContainer;

  /**
   * The constructor is private and called once from bind. Its twenty-seven arguments are
   * positional, so their order must match the parameter list exactly. Many share the TextView or
   * LinearLayout type, so a swapped pair would still compile and bind the wrong views.
   */
  private ViewHolderWeatherTabHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTemperature, @NonNull TextView tvWeatherText, @NonNull ImageView imgVoice, @NonNull TextView tvWind, @NonNull TextView tvAqi, @NonNull TextView tvSomatosensory, @NonNull TextView tvHumidity, @NonNull TextView tvLunar, @NonNull LinearLayout rainMinuteLayout, @NonNull LottieAnimationView lottieRainWarning, @NonNull TextView tvRainMinuteDesc, @NonNull RainMinuteChart rainMinuteChart, @NonNull LinearLayout rainWarningLayout, @NonNull TextView tvRainWarning, @NonNull WarningView warningView, @NonNull LinearLayout vipGuideLayout, @NonNull ImageView imgVipGuide, @NonNull LinearLayout todayLayout, @NonNull TextView tvTodayTemp, @NonNull TextView tvTodayWeather, @NonNull TextView tvTodayAqi, @NonNull LinearLayout tomorrowLayout, @NonNull TextView tvTomorrowTemp, @NonNull TextView tvTomorrowWeather, @NonNull TextView tvTomorrowAqi, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.tvTemperature = tvTemperature;
    this.tvWeatherText = tvWeatherText;
    this.imgVoice = imgVoice;
    this.tvWind = tvWind;
    this.tvAqi = tvAqi;
    this.tvSomatosensory = tvSomatosensory;
    this.tvHumidity = tvHumidity;
    this.tvLunar = tvLunar;
    this.rainMinuteLayout = rainMinuteLayout;
    this.lottieRainWarning = lottieRainWarning;
    this.tvRainMinuteDesc = tvRainMinuteDesc;
    this.rainMinuteChart = rainMinuteChart;
    this.rainWarningLayout = rainWarningLayout;
    this.tvRainWarning = tvRainWarning;
    this.warningView = warningView;
    this.vipGuideLayout = vipGuideLayout;
    this.imgVipGuide = imgVipGuide;
    this.todayLayout = todayLayout;
    this.tvTodayTemp = tvTodayTemp;
    this.tvTodayWeather = tvTodayWeather;
    this.tvTodayAqi = tvTodayAqi;
    this.tomorrowLayout = tomorrowLayout;
    this.tvTomorrowTemp = tvTomorrowTemp;
    this.tvTomorrowWeather = tvTomorrowWeather;
    this.tvTomorrowAqi = tvTomorrowAqi;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachment forced off; parent is given only so the root gets
    // layout params from it. addView below attaches the root when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabHeaderBinding bind(@NonNull View rootView) {
    // id has no initial value because Java sees it assigned before every break. After a break, it
    // holds the id whose lookup returned null.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared, and the first null stops the
      // chain. So a missing ad_container is reported only after all twenty-five earlier views were
      // found, and each call reports at most one missing id.
      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) break missingId;
      id = R.id.tv_weather_text;
      TextView tvWeatherText = rootView.findViewById(id);
      if (tvWeatherText == null) break missingId;
      id = R.id.img_voice;
      ImageView imgVoice = rootView.findViewById(id);
      if (imgVoice == null) break missingId;
      id = R.id.tv_wind;
      TextView tvWind = rootView.findViewById(id);
      if (tvWind == null) break missingId;
      id = R.id.tv_aqi;
      TextView tvAqi = rootView.findViewById(id);
      if (tvAqi == null) break missingId;
      id = R.id.tv_somatosensory;
      TextView tvSomatosensory = rootView.findViewById(id);
      if (tvSomatosensory == null) break missingId;
      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(id);
      if (tvHumidity == null) break missingId;
      id = R.id.tv_lunar;
      TextView tvLunar = rootView.findViewById(id);
      if (tvLunar == null) break missingId;
      id = R.id.rain_minute_layout;
      LinearLayout rainMinuteLayout = rootView.findViewById(id);
      if (rainMinuteLayout == null) break missingId;
      id = R.id.lottie_rain_warning;
      // As with the other typed lookups, this assignment inserts a cast to LottieAnimationView. A
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      LottieAnimationView lottieRainWarning = rootView.findViewById(id);
      if (lottieRainWarning == null) break missingId;
      id = R.id.tv_rain_minute_desc;
      TextView tvRainMinuteDesc = rootView.findViewById(id);
      if (tvRainMinuteDesc == null) break missingId;
      id = R.id.rain_minute_chart;
      RainMinuteChart rainMinuteChart = rootView.findViewById(id);
      if (rainMinuteChart == null) break missingId;
      id = R.id.rain_warning_layout;
      LinearLayout rainWarningLayout = rootView.findViewById(id);
      if (rainWarningLayout == null) break missingId;
      id = R.id.tv_rain_warning;
      TextView tvRainWarning = rootView.findViewById(id);
      if (tvRainWarning == null) break missingId;
      id = R.id.warning_view;
      // Like rainMinuteChart, this view must match its declared project class. A missing
      // warning_view breaks out with id set to R.id.warning_view.
      WarningView warningView = rootView.findViewById(id);
      if (warningView == null) break missingId;
      id = R.id.vip_guide_layout;
      LinearLayout vipGuideLayout = rootView.findViewById(id);
      if (vipGuideLayout == null) break missingId;
      id = R.id.img_vip_guide;
      ImageView imgVipGuide = rootView.findViewById(id);
      if (imgVipGuide == null) break missingId;
      // The today and tomorrow groups mirror each other: a container followed by three text views
      // with matching Temp, Weather and Aqi suffixes, looked up in the same order.
      id = R.id.today_layout;
      LinearLayout todayLayout = rootView.findViewById(id);
      if (todayLayout == null) break missingId;
      id = R.id.tv_today_temp;
      TextView tvTodayTemp = rootView.findViewById(id);
      if (tvTodayTemp == null) break missingId;
      id = R.id.tv_today_weather;
      TextView tvTodayWeather = rootView.findViewById(id);
      if (tvTodayWeather == null) break missingId;
      id = R.id.tv_today_aqi;
      TextView tvTodayAqi = rootView.findViewById(id);
      if (tvTodayAqi == null) break missingId;
      id = R.id.tomorrow_layout;
      LinearLayout tomorrowLayout = rootView.findViewById(id);
      if (tomorrowLayout == null) break missingId;
      id = R.id.tv_tomorrow_temp;
      TextView tvTomorrowTemp = rootView.findViewById(id);
      if (tvTomorrowTemp == null) break missingId;
      id = R.id.tv_tomorrow_weather;
      TextView tvTomorrowWeather = rootView.findViewById(id);
      if (tvTomorrowWeather == null) break missingId;
      id = R.id.tv_tomorrow_aqi;
      TextView tvTomorrowAqi = rootView.findViewById(id);
      if (tvTomorrowAqi == null) break missingId;
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) break missingId;
      // This line is reached only when all twenty-six lookups succeeded. The root is cast last, so
      // a root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view message.
      return new ViewHolderWeatherTabHeaderBinding((LinearLayout) rootView, tvTemperature, tvWeatherText, imgVoice, tvWind, tvAqi, tvSomatosensory, tvHumidity, tvLunar, rainMinuteLayout, lottieRainWarning, tvRainMinuteDesc, rainMinuteChart, rainWarningLayout, tvRainWarning, warningView, vipGuideLayout, imgVipGuide, todayLayout, tvTodayTemp, tvTodayWeather, tvTodayAqi, tomorrowLayout, tvTomorrowTemp, tvTomorrowWeather, tvTomorrowAqi, adContainer);
    }
    // For example, if tv_lunar is absent, the first seven lookups succeed and id stays at
    // R.id.tv_lunar. getResourceName then turns that id into the package-qualified resource name
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

