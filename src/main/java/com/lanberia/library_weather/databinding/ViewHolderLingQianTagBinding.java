/*
 * Binds the view_holder_ling_qian_tag layout, whose root is itself a TextView, exposing it through
 * getRoot plus a tvTag field. inflate delegates to bind, which requires a view with id tv_tag and
 * otherwise throws.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_ling_qian_tag.
 */
public final class ViewHolderLingQianTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private ViewHolderLingQianTagBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLingQianTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLingQianTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_ling_qian_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLingQianTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tag;
      // View.findViewById checks the view itself before its descendants. So when the root carries
      // tv_tag, this call returns the root, and tvTag and rootView refer to the same view.
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }
      // The root cast requires a TextView root; anything else fails with ClassCastException.
      return new ViewHolderLingQianTagBinding((TextView) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
