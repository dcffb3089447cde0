/*
 * Holds typed references to the twelve required views of the city selection layout: a search field
 * with delete and cancel controls, a container with tabs and a pager, an error block with a
 * refresh text, and a search result list with a no-result text. The inflate overloads create the
 * layout and pass its root to bind. bind finds each view by id in a fixed order and builds the
 * binding only when all are found. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for activity_select_city.
 */
public final class ActivitySelectCityBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top view to be a LinearLayout.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final View weatherStatusBarView;
  @NonNull public final EditText etSearchCity;
  @NonNull public final ImageView imgDel;
  @NonNull public final TextView tvCancel;
  /**
   * Typed as LinearLayout even though its name starts with rel. The layout must declare a
   * LinearLayout with this id, or bind fails on the cast.
   */
  @NonNull public final LinearLayout relSelectCityContainer;
  @NonNull public final LinearLayout relFirstLocation;
  @NonNull public final TabLayout tabLayoutSelectCity;
  @NonNull public final ViewPager viewPagerSelectCity;
  @NonNull public final LinearLayout linearError;
  @NonNull public final TextView btRefresh;
  @NonNull public final RecyclerView recyclerCitySearchResult;
  @NonNull public final TextView tvNoResult;

  private ActivitySelectCityBinding(@NonNull LinearLayout rootView, @NonNull View weatherStatusBarView, @NonNull EditText etSearchCity, @NonNull ImageView imgDel, @NonNull TextView tvCancel, @NonNull LinearLayout relSelectCityContainer, @NonNull LinearLayout relFirstLocation, @NonNull TabLayout tabLayoutSelectCity, @NonNull ViewPager viewPagerSelectCity, @NonNull LinearLayout linearError, @NonNull TextView btRefresh, @NonNull RecyclerView recyclerCitySearchResult, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.weatherStatusBarView = weatherStatusBarView;
    this.etSearchCity = etSearchCity;
    this.imgDel = imgDel;
    this.tvCancel = tvCancel;
    this.relSelectCityContainer = relSelectCityContainer;
    this.relFirstLocation = relFirstLocation;
    this.tabLayoutSelectCity = tabLayoutSelectCity;
    this.viewPagerSelectCity = viewPagerSelectCity;
    this.linearError = linearError;
    this.btRefresh = btRefresh;
    this.recyclerCitySearchResult = recyclerCitySearchResult;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. An attaching inflate would return the parent, not
    // the root that bind expects, so attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    // The parent must be non-null whenever this flag is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A break leaves this block and falls through to the exception. Finishing the block means all
    // twelve views exist.
    missingId: {
      id = R.id.weather_status_bar_view;
      View weatherStatusBarView = rootView.findViewById(id);
      if (weatherStatusBarView == null) break missingId;
      id = R.id.et_search_city;
      EditText etSearchCity = rootView.findViewById(id);
      if (etSearchCity == null) break missingId;
      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) break missingId;
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) break missingId;
      id = R.id.rel_select_city_container;
      LinearLayout relSelectCityContainer = rootView.findViewById(id);
      if (relSelectCityContainer == null) break missingId;
      id = R.id.rel_first_location;
      LinearLayout relFirstLocation = rootView.findViewById(id);
      if (relFirstLocation == null) break missingId;
      id = R.id.tab_layout_select_city;
      TabLayout tabLayoutSelectCity = rootView.findViewById(id);
      if (tabLayoutSelectCity == null) break missingId;
      id = R.id.view_pager_select_city;
      ViewPager viewPagerSelectCity = rootView.findViewById(id);
      if (viewPagerSelectCity == null) break missingId;
      id = R.id.linear_error;
      LinearLayout linearError = rootView.findViewById(id);
      if (linearError == null) break missingId;
      id = R.id.bt_refresh;
      TextView btRefresh = rootView.findViewById(id);
      if (btRefresh == null) break missingId;
      id = R.id.recycler_city_search_result;
      RecyclerView recyclerCitySearchResult = rootView.findViewById(id);
      if (recyclerCitySearchResult == null) break missingId;
      id = R.id.tv_no_result;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) break missingId;
      // Reached only after every lookup returned a view. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySelectCityBinding((LinearLayout) rootView, weatherStatusBarView, etSearchCity, imgDel, tvCancel, relSelectCityContainer, relFirstLocation, tabLayoutSelectCity, viewPagerSelectCity, linearError, btRefresh, recyclerCitySearchResult, tvNoResult);
    }
    // Converts the numeric id into its resource name, e.g. one ending in id/tv_no_result when that
    // text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

