/*
 * Binds the view_holder_weather_tab_forty layout, exposing tvTemperature and tvRain under a
 * LinearLayout root. inflate builds the tree and delegates to bind, which finds the two children
 * by id and throws naming the first missing one.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_weather_tab_forty.
 */
public final class ViewHolderWeatherTabFortyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvTemperature;
  @NonNull public final TextView tvRain;

  private ViewHolderWeatherTabFortyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTemperature, @NonNull TextView tvRain) {
    this.rootView = rootView;
    this.tvTemperature = tvTemperature;
    this.tvRain = tvRain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabFortyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabFortyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root is added by hand below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_forty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabFortyBinding bind(@NonNull View rootView) {
    // id is left unassigned because each path sets it before reading it. After a break, it holds
    // whichever of the two ids was not found.
    int id;
    missingId: {
      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) break missingId;
      id = R.id.tv_rain;
      TextView tvRain = rootView.findViewById(id);
      if (tvRain == null) break missingId;
      // Both lookups passed, so the binding holds non-null views. The root must be a LinearLayout
      // for this cast to succeed.
      return new ViewHolderWeatherTabFortyBinding((LinearLayout) rootView, tvTemperature, tvRain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

