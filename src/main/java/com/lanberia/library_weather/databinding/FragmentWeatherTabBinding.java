/*
 * Inflates or binds fragment_weather_tab, exposing eighteen views under a FrameLayout root. They
 * include a scroll-fade frame, a WeatherTabBgView, a status-bar view, expanded and collapsed
 * header layouts, and add-city, location and share images. The rest are city, back, title and tip
 * texts, a dot indicator, a title ad frame, a WeatherViewPager and a no-city layout with
 * retry-location and select-city buttons. Both inflate overloads funnel into bind, which checks
 * all eighteen lookups in order and throws on the first absent one, so a returned binding carries
 * no null field.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanberia.library_ui.viewpager.ViewPagerIndicator;
import com.lanberia.library_weather.weather.widget.WeatherTabBgView;
import com.lanberia.library_weather.weather.widget.WeatherViewPager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for fragment_weather_tab.
 */
public final class FragmentWeatherTabBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  /**
   * Field order mirrors the constructor parameter order and the lookup order in bind. All three
   * must be kept in step when a view is added or removed, because the constructor call is purely
   * positional.
   */
  @NonNull public final FrameLayout scrollFadeView;
  @NonNull public final WeatherTabBgView weatherTabBg;
  @NonNull public final View weatherStatusBarView;
  @NonNull public final LinearLayout expandedHeader;
  @NonNull public final ImageView imgAddCity;
  @NonNull public final ImageView imgCityLocation;
  @NonNull public final TextView tvCity;
  @NonNull public final ImageView imgShare;
  @NonNull public final LinearLayout collapsedHeader;
  @NonNull public final TextView tvWeatherBack;
  @NonNull public final TextView tvNewsCityTitle;
  @NonNull public final ViewPagerIndicator dotIndicator;
  @NonNull public final TextView tvTitleTips;
  @NonNull public final FrameLayout frameTitleAd;
  @NonNull public final WeatherViewPager viewPageWeather;
  @NonNull public final LinearLayout relNoCity;
  @NonNull public final TextView btRetryLocation;
  @NonNull public final TextView btSelectCityWithUser;

  /**
   * The nineteen parameters are matched by position, and several share a type: six TextViews,
   * three ImageViews, three LinearLayouts, and two FrameLayouts besides the root. Swapping two of
   * the same type compiles and binds the wrong view.
   */
  private FragmentWeatherTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout scrollFadeView, @NonNull WeatherTabBgView weatherTabBg, @NonNull View weatherStatusBarView, @NonNull LinearLayout expandedHeader, @NonNull ImageView imgAddCity, @NonNull ImageView imgCityLocation, @NonNull TextView tvCity, @NonNull ImageView imgShare, @NonNull LinearLayout collapsedHeader, @NonNull TextView tvWeatherBack, @NonNull TextView tvNewsCityTitle, @NonNull ViewPagerIndicator dotIndicator, @NonNull TextView tvTitleTips, @NonNull FrameLayout frameTitleAd, @NonNull WeatherViewPager viewPageWeather, @NonNull LinearLayout relNoCity, @NonNull TextView btRetryLocation, @NonNull TextView btSelectCityWithUser) {
    this.rootView = rootView;
    this.scrollFadeView = scrollFadeView;
    this.weatherTabBg = weatherTabBg;
    this.weatherStatusBarView = weatherStatusBarView;
    this.expandedHeader = expandedHeader;
    this.imgAddCity = imgAddCity;
    this.imgCityLocation = imgCityLocation;
    this.tvCity = tvCity;
    this.imgShare = imgShare;
    this.collapsedHeader = collapsedHeader;
    this.tvWeatherBack = tvWeatherBack;
    this.tvNewsCityTitle = tvNewsCityTitle;
    this.dotIndicator = dotIndicator;
    this.tvTitleTips = tvTitleTips;
    this.frameTitleAd = frameTitleAd;
    this.viewPageWeather = viewPageWeather;
    this.relNoCity = relNoCity;
    this.btRetryLocation = btRetryLocation;
    this.btSelectCityWithUser = btSelectCityWithUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container LayoutParams and skips attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weather_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if frame_title_ad is
    // absent, the thirteen views before it are found, id is left as R.id.frame_title_ad, the
    // exception names that resource, and later views such as view_page_weather are never looked
    // up.
    missingId: {
      id = R.id.scroll_fade_view;
      FrameLayout scrollFadeView = rootView.findViewById(id);
      if (scrollFadeView == null) break missingId;
      id = R.id.weather_tab_bg;
      // findViewById takes its return type from the declared local, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      WeatherTabBgView weatherTabBg = rootView.findViewById(id);
      if (weatherTabBg == null) break missingId;
      id = R.id.weather_status_bar_view;
      View weatherStatusBarView = rootView.findViewById(id);
      if (weatherStatusBarView == null) break missingId;
      id = R.id.expanded_header;
      LinearLayout expandedHeader = rootView.findViewById(id);
      if (expandedHeader == null) break missingId;
      id = R.id.img_add_city;
      ImageView imgAddCity = rootView.findViewById(id);
      if (imgAddCity == null) break missingId;
      id = R.id.img_city_location;
      ImageView imgCityLocation = rootView.findViewById(id);
      if (imgCityLocation == null) break missingId;
      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) break missingId;
      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) break missingId;
      id = R.id.collapsed_header;
      LinearLayout collapsedHeader = rootView.findViewById(id);
      if (collapsedHeader == null) break missingId;
      id = R.id.tv_weather_back;
      TextView tvWeatherBack = rootView.findViewById(id);
      if (tvWeatherBack == null) break missingId;
      id = R.id.tv_news_city_title;
      TextView tvNewsCityTitle = rootView.findViewById(id);
      if (tvNewsCityTitle == null) break missingId;
      id = R.id.dot_indicator;
      ViewPagerIndicator dotIndicator = rootView.findViewById(id);
      if (dotIndicator == null) break missingId;
      id = R.id.tv_title_tips;
      TextView tvTitleTips = rootView.findViewById(id);
      if (tvTitleTips == null) break missingId;
      id = R.id.frame_title_ad;
      FrameLayout frameTitleAd = rootView.findViewById(id);
      if (frameTitleAd == null) break missingId;
      id = R.id.view_page_weather;
      WeatherViewPager viewPageWeather = rootView.findViewById(id);
      if (viewPageWeather == null) break missingId;
      id = R.id.rel_no_city;
      LinearLayout relNoCity = rootView.findViewById(id);
      if (relNoCity == null) break missingId;
      id = R.id.bt_retry_location;
      TextView btRetryLocation = rootView.findViewById(id);
      if (btRetryLocation == null) break missingId;
      id = R.id.bt_select_city_with_user;
      TextView btSelectCityWithUser = rootView.findViewById(id);
      if (btSelectCityWithUser == null) break missingId;
      // The root itself must be a FrameLayout or this cast throws, and the argument order must
      // match the constructor's.
      return new FragmentWeatherTabBinding((FrameLayout) rootView, scrollFadeView, weatherTabBg, weatherStatusBarView, expandedHeader, imgAddCity, imgCityLocation, tvCity, imgShare, collapsedHeader, tvWeatherBack, tvNewsCityTitle, dotIndicator, tvTitleTips, frameTitleAd, viewPageWeather, relNoCity, btRetryLocation, btSelectCityWithUser);
    }
    // getResourceName turns the failed id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

