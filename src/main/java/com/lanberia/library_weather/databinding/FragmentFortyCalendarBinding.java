/*
 * Binds fragment_forty_calendar, whose root is itself the RecyclerView, so getRoot and
 * recyclerFortyCalendar return the same object. The inflate overloads hand the inflated root to
 * bind, which does no id lookups at all.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for fragment_forty_calendar.
 */
public final class FragmentFortyCalendarBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;
  @NonNull public final RecyclerView recyclerFortyCalendar;

  private FragmentFortyCalendarBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerFortyCalendar) {
    this.rootView = rootView;
    this.recyclerFortyCalendar = recyclerFortyCalendar;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFortyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the RecyclerView itself, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forty_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortyCalendarBinding bind(@NonNull View rootView) {
    // Any view can be passed in, but one that is not a RecyclerView throws ClassCastException here
    // rather than the NullPointerException the lookup-based bindings throw.
    RecyclerView recyclerFortyCalendar = (RecyclerView) rootView;
    return new FragmentFortyCalendarBinding((RecyclerView) rootView, recyclerFortyCalendar);
  }
}
