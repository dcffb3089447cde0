/*
 * Binds the view_holder_item_list_fifteen layout, giving one image view and five text views as
 * final fields under a LinearLayout root. inflate always goes through bind, and bind can also wrap
 * a view inflated elsewhere. In both paths, the six children are looked up by id, and the first
 * missing one stops construction with an exception naming it.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_item_list_fifteen.
 */
public final class ViewHolderItemListFifteenBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvDateWeek;
  @NonNull public final TextView tvDateMonth;
  @NonNull public final ImageView imgWeather;
  @NonNull public final TextView tvWeather;
  @NonNull public final TextView tvAqi;
  @NonNull public final TextView tvTemp;

  private ViewHolderItemListFifteenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateWeek, @NonNull TextView tvDateMonth, @NonNull ImageView imgWeather, @NonNull TextView tvWeather, @NonNull TextView tvAqi, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.tvDateWeek = tvDateWeek;
    this.tvDateMonth = tvDateMonth;
    this.imgWeather = imgWeather;
    this.tvWeather = tvWeather;
    this.tvAqi = tvAqi;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderItemListFifteenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderItemListFifteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The addView below is what attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_item_list_fifteen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderItemListFifteenBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so it is definitely set before any break, which is why
    // it needs no initial value. After a break, it identifies the missing child.
    int id;
    missingId: {
      id = R.id.tv_date_week;
      TextView tvDateWeek = rootView.findViewById(id);
      if (tvDateWeek == null) break missingId;
      id = R.id.tv_date_month;
      TextView tvDateMonth = rootView.findViewById(id);
      if (tvDateMonth == null) break missingId;
      id = R.id.img_weather;
      ImageView imgWeather = rootView.findViewById(id);
      if (imgWeather == null) break missingId;
      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) break missingId;
      id = R.id.tv_aqi;
      TextView tvAqi = rootView.findViewById(id);
      if (tvAqi == null) break missingId;
      id = R.id.tv_temp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) break missingId;
      // The constructor arguments are positional and must follow its parameter order. All six
      // lookups passed, so every field gets a non-null view.
      return new ViewHolderItemListFifteenBinding((LinearLayout) rootView, tvDateWeek, tvDateMonth, imgWeather, tvWeather, tvAqi, tvTemp);
    }
    // For example, with tv_aqi absent, four lookups pass and id ends at R.id.tv_aqi. The message
    // then reads the prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

