/*
 * Gives typed access to a widget layout's background image and its tvChongsha and tvLunar labels.
 * Both inflate overloads end in bind, which looks up the three children in order. It either builds
 * the binding or throws with the name of the first missing id.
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
 * Binding for widget_wnl_chongsha_41.
 */
public final class WidgetWnlChongsha41Binding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView imgBg;
  @NonNull public final TextView tvChongsha;
  @NonNull public final TextView tvLunar;

  private WidgetWnlChongsha41Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg, @NonNull TextView tvChongsha, @NonNull TextView tvLunar) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvChongsha = tvChongsha;
    this.tvLunar = tvLunar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWnlChongsha41Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWnlChongsha41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_wnl_chongsha_41, parent, false);
    // A true flag needs a non-null parent, since the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWnlChongsha41Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it still points at the child that could
    // not be found.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) break missingId;
      id = R.id.tv_chongsha;
      TextView tvChongsha = rootView.findViewById(id);
      if (tvChongsha == null) break missingId;
      id = R.id.tv_lunar;
      TextView tvLunar = rootView.findViewById(id);
      if (tvLunar == null) break missingId;
      return new WidgetWnlChongsha41Binding((RelativeLayout) rootView, imgBg, tvChongsha, tvLunar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
