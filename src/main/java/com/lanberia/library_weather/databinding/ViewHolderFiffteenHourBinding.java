/*
 * Builds a binding for the fifteen-hour layout, whose root is a CustomScrollView wrapping one
 * HourWeatherView. Both inflate overloads funnel into bind, which looks up the hour view by id and
 * throws if it is absent, so a returned binding always has a non-null hourView.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.widget.CustomScrollView;
import com.lanberia.library_weather.weather.widget.HourWeatherView;

/**
 * Binding for view_holder_fiffteen_hour.
 */
public final class ViewHolderFiffteenHourBinding implements ViewBinding {
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final HourWeatherView hourView;

  private ViewHolderFiffteenHourBinding(@NonNull CustomScrollView rootView, @NonNull HourWeatherView hourView) {
    this.rootView = rootView;
    this.hourView = hourView;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFiffteenHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFiffteenHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_fiffteen_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFiffteenHourBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw below, skipping the
    // return. id still holds the id that was being looked up.
    missingId: {
      id = R.id.hour_view_fifteen;
      HourWeatherView hourView = rootView.findViewById(id);
      if (hourView == null) {
        break missingId;
      }
      return new ViewHolderFiffteenHourBinding((CustomScrollView) rootView, hourView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
