/*
 * Inflates or binds fragment_level_city, a LinearLayout root holding a location city text, a
 * location retry text and a level-city list. Each inflate overload ends in bind, which looks the
 * three views up in order and fails fast on the first it cannot find, so every field of a returned
 * binding is non-null.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for fragment_level_city.
 */
public final class FragmentLevelCityBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvLocationCity;
  @NonNull public final TextView tvLocationRetry;
  @NonNull public final RecyclerView recyclerLevelCity;

  private FragmentLevelCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLocationCity, @NonNull TextView tvLocationRetry, @NonNull RecyclerView recyclerLevelCity) {
    this.rootView = rootView;
    this.tvLocationCity = tvLocationCity;
    this.tvLocationRetry = tvLocationRetry;
    this.recyclerLevelCity = recyclerLevelCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelCityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root comes back for binding. The explicit addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_level_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelCityBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the last attempted lookup. If tv_location_retry is absent,
    // tv_location_city has already been found, id is R.id.tv_location_retry, and the message
    // carries that resource's full name from getResourceName.
    missingId: {
      id = R.id.tv_location_city;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) break missingId;
      id = R.id.tv_location_retry;
      TextView tvLocationRetry = rootView.findViewById(id);
      if (tvLocationRetry == null) break missingId;
      id = R.id.recycler_level_city;
      RecyclerView recyclerLevelCity = rootView.findViewById(id);
      if (recyclerLevelCity == null) break missingId;
      return new FragmentLevelCityBinding((LinearLayout) rootView, tvLocationCity, tvLocationRetry, recyclerLevelCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

