/*
 * Binds the view_holder_lingqian_content layout to a LinearLayout root holding tvLabel and
 * tvContent. inflate produces the view tree and passes it to bind. bind looks both children up by
 * id and returns a binding only if neither is missing, otherwise throwing with the missing id's
 * name.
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
 * Binding for view_holder_lingqian_content.
 */
public final class ViewHolderLingqianContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvContent;

  private ViewHolderLingqianContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLingqianContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLingqianContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent just lends layout params. The addView that follows
    // attaches only when asked, so that path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_lingqian_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLingqianContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }
      return new ViewHolderLingqianContentBinding((LinearLayout) rootView, tvLabel, tvContent);
    }
    // Only a break reaches this line, and id then holds the id of the absent child, either
    // tv_label or tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
