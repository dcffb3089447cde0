/*
 * Binds the header of the fifteen-day view and gives typed access to its date, weather icon,
 * temperature, weather text and a RecyclerView of detail entries. Callers either inflate the
 * layout, which delegates to bind, or bind an existing view. bind verifies every child before
 * construction, so a returned binding never holds a null field.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_fifteen_header.
 */
public final class ViewHolderFifteenHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView imgWeather;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeather;

  /**
   * Returned as found by id; nothing in this binding sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerDesc;

  private ViewHolderFifteenHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull ImageView imgWeather, @NonNull TextView tvTemp, @NonNull TextView tvWeather, @NonNull RecyclerView recyclerDesc) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.imgWeather = imgWeather;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
    this.recyclerDesc = recyclerDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params until it
    // is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_fifteen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before findViewById, so when a check breaks out, id names exactly the
    // view that was missing. Views after it are not looked up.
    missingId: {
      id = R.id.tv_fifteen_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.img_fifteen_weather;
      ImageView imgWeather = rootView.findViewById(id);
      if (imgWeather == null) {
        break missingId;
      }
      id = R.id.tv_fifteen_temp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }
      id = R.id.tv_fifteen_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }
      id = R.id.recycler_fifteen_desc;
      RecyclerView recyclerDesc = rootView.findViewById(id);
      if (recyclerDesc == null) {
        break missingId;
      }
      // The root must be a LinearLayout; otherwise the cast throws ClassCastException even when
      // all five children were found.
      return new ViewHolderFifteenHeaderBinding((LinearLayout) rootView, tvDate, imgWeather, tvTemp, tvWeather, recyclerDesc);
    }
    // getResourceName turns the numeric id into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
