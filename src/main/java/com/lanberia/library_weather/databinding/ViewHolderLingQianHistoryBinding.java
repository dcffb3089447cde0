/*
 * Binds the view_holder_ling_qian_history layout to a LinearLayout root and three text views. Both
 * inflate forms end in bind, which resolves tvCreateTime, tvSort and tvLevel in that order and
 * builds the binding only when all three exist.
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
 * Binding for view_holder_ling_qian_history.
 */
public final class ViewHolderLingQianHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvLevel;

  private ViewHolderLingQianHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCreateTime, @NonNull TextView tvSort, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvSort = tvSort;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLingQianHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLingQianHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching is left to the explicit addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_ling_qian_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLingQianHistoryBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before its null check, so the labeled block can be left with break
    // while id still names the child that was not found.
    int id;
    missingId: {
      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }
      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }
      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }
      // The cast to LinearLayout runs after the child checks, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new ViewHolderLingQianHistoryBinding((LinearLayout) rootView, tvCreateTime, tvSort, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
