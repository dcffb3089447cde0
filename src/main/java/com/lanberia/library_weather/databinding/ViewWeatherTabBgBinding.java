/*
 * Binds the weather tab background layout, which pairs an ImageView with two Lottie animation
 * views inside a RelativeLayout under a FrameLayout root. inflate builds
 * R.layout.view_weather_tab_bg, checks the four child ids in a fixed order, and either returns a
 * binding whose references are all non-null or throws naming the first missing id.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanberia.library_weather.R;

public final class ViewWeatherTabBgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgWeatherBg;

  @NonNull
  public final LottieAnimationView lottieBg1;

  @NonNull
  public final LottieAnimationView lottieBg2;

  @NonNull
  public final RelativeLayout relLottieBg;

  public ViewWeatherTabBgBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgWeatherBg, @NonNull LottieAnimationView lottieBg1,
      @NonNull LottieAnimationView lottieBg2, @NonNull RelativeLayout relLottieBg) {
    this.rootView = rootView;
    this.imgWeatherBg = imgWeatherBg;
    this.lottieBg1 = lottieBg1;
    this.lottieBg2 = lottieBg2;
    this.relLottieBg = relLottieBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherTabBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the view is added at most once; when attachToParent is true the
    // explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_weather_tab_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A null from any lookup leaves the block with id set to that view's id; e.g. a layout with
    // img_weather_bg and lottie_bg_1 but no lottie_bg_2 exits with id equal to R.id.lottie_bg_2.
    missingId: {
      id = R.id.img_weather_bg;
      ImageView imgWeatherBg = root.findViewById(id);
      if (imgWeatherBg == null) {
        break missingId;
      }

      id = R.id.lottie_bg_1;
      LottieAnimationView lottieBg1 = root.findViewById(id);
      if (lottieBg1 == null) {
        break missingId;
      }

      id = R.id.lottie_bg_2;
      LottieAnimationView lottieBg2 = root.findViewById(id);
      if (lottieBg2 == null) {
        break missingId;
      }

      id = R.id.rel_lottie_bg;
      RelativeLayout relLottieBg = root.findViewById(id);
      if (relLottieBg == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the cast requires the layout's root to be a
      // FrameLayout.
      return new ViewWeatherTabBgBinding((FrameLayout) root, imgWeatherBg, lottieBg1, lottieBg2,
          relLottieBg);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
