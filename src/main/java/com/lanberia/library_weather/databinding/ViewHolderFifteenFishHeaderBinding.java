/*
 * Binds the fish section header of the fifteen-day view: a level text, a description text and a
 * RecyclerView of description items, all under a LinearLayout root. inflate creates the view tree
 * and hands it to bind. bind finds each child by id in a fixed order and builds the binding only
 * when all three exist.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_fifteen_fish_header.
 */
public final class ViewHolderFifteenFishHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFishLevel;

  @NonNull
  public final TextView tvFishDesc;

  /**
   * Returned as found by id; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerFishDesc;

  private ViewHolderFifteenFishHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFishLevel, @NonNull TextView tvFishDesc, @NonNull RecyclerView recyclerFishDesc) {
    this.rootView = rootView;
    this.tvFishLevel = tvFishLevel;
    this.tvFishDesc = tvFishDesc;
    this.recyclerFishDesc = recyclerFishDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFifteenFishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFifteenFishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false yields parent-derived layout params. Attaching is done
    // separately below, only on request.
    View root = inflater.inflate(R.layout.view_holder_fifteen_fish_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFifteenFishHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run level, then description, then recycler. The first null breaks out with id left
    // at that view's id, so later ids are never checked.
    missingId: {
      id = R.id.tv_fifteen_fish_level;
      TextView tvFishLevel = rootView.findViewById(id);
      if (tvFishLevel == null) {
        break missingId;
      }
      id = R.id.tv_fifteen_fish_desc;
      TextView tvFishDesc = rootView.findViewById(id);
      if (tvFishDesc == null) {
        break missingId;
      }
      id = R.id.recycler_fifteen_fish_desc;
      RecyclerView recyclerFishDesc = rootView.findViewById(id);
      if (recyclerFishDesc == null) {
        break missingId;
      }
      return new ViewHolderFifteenFishHeaderBinding((LinearLayout) rootView, tvFishLevel, tvFishDesc, recyclerFishDesc);
    }
    // Example: if tv_fifteen_fish_desc is absent, id equals R.id.tv_fifteen_fish_desc, and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
