/*
 * Inflates or binds fragment_hot_city, exposing a location city text, a location retry text and a
 * hot-city list under a LinearLayout root. Both inflate overloads end in bind, which checks the
 * three lookups in that order and throws NullPointerException naming the first absent id, so a
 * returned binding never holds a null field.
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
 * Binding for fragment_hot_city.
 */
public final class FragmentHotCityBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvLocationCity;
  @NonNull public final TextView tvLocationRetry;
  @NonNull public final RecyclerView recyclerHotCity;

  private FragmentHotCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLocationCity, @NonNull TextView tvLocationRetry, @NonNull RecyclerView recyclerHotCity) {
    this.rootView = rootView;
    this.tvLocationCity = tvLocationCity;
    this.tvLocationRetry = tvLocationRetry;
    this.recyclerHotCity = recyclerHotCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes yield no LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotCityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For instance, a layout without recycler_hot_city gets past both text views and fails with
    // R.id.recycler_hot_city.
    missingId: {
      id = R.id.tv_location_city;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) break missingId;
      id = R.id.tv_location_retry;
      TextView tvLocationRetry = rootView.findViewById(id);
      if (tvLocationRetry == null) break missingId;
      id = R.id.recycler_hot_city;
      RecyclerView recyclerHotCity = rootView.findViewById(id);
      if (recyclerHotCity == null) break missingId;
      return new FragmentHotCityBinding((LinearLayout) rootView, tvLocationCity, tvLocationRetry, recyclerHotCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

