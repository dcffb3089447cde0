/*
 * Binds the moon section of the fifteen-day view and exposes the moon phase, moonrise and moonset
 * texts under a LinearLayout root. Both inflate overloads end in bind, which locates the three
 * texts by id and refuses to build the binding if any is absent.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_fifteen_moon.
 */
public final class ViewHolderFifteenMoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoonPhase;

  @NonNull
  public final TextView tvMoonRise;

  @NonNull
  public final TextView tvMoonSet;

  private ViewHolderFifteenMoonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoonPhase, @NonNull TextView tvMoonRise, @NonNull TextView tvMoonSet) {
    this.rootView = rootView;
    this.tvMoonPhase = tvMoonPhase;
    this.tvMoonRise = tvMoonRise;
    this.tvMoonSet = tvMoonSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenMoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenMoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_fifteen_moon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenMoonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow phase, rise, then set. A null result breaks out, so the exception names that
    // one id and no later lookup runs.
    missingId: {
      id = R.id.tv_fifteen_moon_phase;
      TextView tvMoonPhase = rootView.findViewById(id);
      if (tvMoonPhase == null) {
        break missingId;
      }
      id = R.id.tv_fifteen_moon_rise;
      TextView tvMoonRise = rootView.findViewById(id);
      if (tvMoonRise == null) {
        break missingId;
      }
      id = R.id.tv_fifteen_moon_set;
      TextView tvMoonSet = rootView.findViewById(id);
      if (tvMoonSet == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // after all three lookups have succeeded.
      return new ViewHolderFifteenMoonBinding((LinearLayout) rootView, tvMoonPhase, tvMoonRise, tvMoonSet);
    }
    // For a missing moonset text, the message ends with the full resource name of
    // tv_fifteen_moon_set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
