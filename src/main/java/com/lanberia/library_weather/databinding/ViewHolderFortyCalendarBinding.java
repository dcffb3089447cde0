/*
 * Binds the forty-day calendar block: previous and next texts around a month text, a ViewPager for
 * the pages and a text for the selected day, all under a LinearLayout root. inflate builds the
 * layout and hands it to bind. bind looks up the five views in order and builds the binding only
 * when every one is present.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_forty_calendar.
 */
public final class ViewHolderFortyCalendarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvFortyPrev;
  @NonNull public final TextView tvFortyMonth;
  @NonNull public final TextView tvFortyNext;
  /**
   * The pager is returned as found; this binding attaches no adapter to it.
   */
  @NonNull public final ViewPager viewPagerForty;
  @NonNull public final TextView tvFortySelected;

  private ViewHolderFortyCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFortyPrev, @NonNull TextView tvFortyMonth, @NonNull TextView tvFortyNext, @NonNull ViewPager viewPagerForty, @NonNull TextView tvFortySelected) {
    this.rootView = rootView;
    this.tvFortyPrev = tvFortyPrev;
    this.tvFortyMonth = tvFortyMonth;
    this.tvFortyNext = tvFortyNext;
    this.viewPagerForty = viewPagerForty;
    this.tvFortySelected = tvFortySelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFortyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFortyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while inflation does not attach. Attaching is done once
    // below, when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_forty_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFortyCalendarBinding bind(@NonNull View rootView) {
    // The initial 0 is always overwritten before the first lookup, so the throw never sees it.
    int id = 0;
    // Order is prev, month, next, pager, then selected. The first null breaks out with id at that
    // view, leaving later ones unsearched.
    missingId: {
      id = R.id.tv_forty_prev;
      TextView tvFortyPrev = rootView.findViewById(id);
      if (tvFortyPrev == null) break missingId;
      id = R.id.tv_forty_month;
      TextView tvFortyMonth = rootView.findViewById(id);
      if (tvFortyMonth == null) break missingId;
      id = R.id.tv_forty_next;
      TextView tvFortyNext = rootView.findViewById(id);
      if (tvFortyNext == null) break missingId;
      id = R.id.view_pager_forty;
      ViewPager viewPagerForty = rootView.findViewById(id);
      if (viewPagerForty == null) break missingId;
      id = R.id.tv_forty_selected;
      TextView tvFortySelected = rootView.findViewById(id);
      if (tvFortySelected == null) break missingId;
      return new ViewHolderFortyCalendarBinding((LinearLayout) rootView, tvFortyPrev, tvFortyMonth, tvFortyNext, viewPagerForty, tvFortySelected);
    }
    // Example: a layout lacking the pager passes the three text checks, then id is
    // R.id.view_pager_forty and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
