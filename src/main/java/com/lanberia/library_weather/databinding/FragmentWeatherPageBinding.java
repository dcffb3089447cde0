/*
 * Inflates or binds fragment_weather_page, whose FrameLayout root holds one ParentRecyclerView.
 * Both inflate overloads pass the root to bind, which finds that view or throws, so
 * parentRecyclerView is never null in a returned binding.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for fragment_weather_page.
 */
public final class FragmentWeatherPageBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ParentRecyclerView parentRecyclerView;

  private FragmentWeatherPageBinding(@NonNull FrameLayout rootView, @NonNull ParentRecyclerView parentRecyclerView) {
    this.rootView = rootView;
    this.parentRecyclerView = parentRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, and a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_weather_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a break leaves id as R.id.parent_recycler_view for the error message. A
      // root that is not a FrameLayout fails the cast on the return line.
      id = R.id.parent_recycler_view;
      ParentRecyclerView parentRecyclerView = rootView.findViewById(id);
      if (parentRecyclerView == null) break missingId;
      return new FragmentWeatherPageBinding((FrameLayout) rootView, parentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

