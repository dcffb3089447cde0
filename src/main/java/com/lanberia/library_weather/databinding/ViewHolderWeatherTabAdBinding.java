/*
 * Binds the ad row layout: inflate builds R.layout.view_holder_weather_tab_ad, requires card_ad
 * and frame_ad_container to be present, and keeps them beside the LinearLayout root that getRoot
 * returns.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

public final class ViewHolderWeatherTabAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardAd;

  @NonNull
  public final FrameLayout frameAdContainer;

  public ViewHolderWeatherTabAdBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAd, @NonNull FrameLayout frameAdContainer) {
    this.rootView = rootView;
    this.cardAd = cardAd;
    this.frameAdContainer = frameAdContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_weather_tab_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in order and break out on the first null; a layout that has card_ad but lacks
    // frame_ad_container exits with id equal to R.id.frame_ad_container.
    missingId: {
      id = R.id.card_ad;
      CardView cardAd = root.findViewById(id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.frame_ad_container;
      FrameLayout frameAdContainer = root.findViewById(id);
      if (frameAdContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ViewHolderWeatherTabAdBinding((LinearLayout) root, cardAd, frameAdContainer);
    }
    // Reached only after a break; the exception carries the resource name of the missing id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
