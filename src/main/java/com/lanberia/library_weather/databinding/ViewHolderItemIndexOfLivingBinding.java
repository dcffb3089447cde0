/*
 * Binds the view_holder_item_index_of_living layout: a LinearLayout root with one image view and
 * two text views. inflate creates the tree, optionally attaches it and delegates to bind, which
 * checks imgIcon, tvTitle and tvSubTitle in that order and throws on the first one that is absent.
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
 * Binding for view_holder_item_index_of_living.
 */
public final class ViewHolderItemIndexOfLivingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView imgIcon;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvSubTitle;

  private ViewHolderItemIndexOfLivingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderItemIndexOfLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderItemIndexOfLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept separate from inflation. parent only shapes the root's layout params
    // here, and addView below attaches the root when asked, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_holder_item_index_of_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderItemIndexOfLivingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) break missingId;
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) break missingId;
      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) break missingId;
      // This line is reached only when all three lookups found a view. The root cast assumes the
      // layout's top element is a LinearLayout.
      return new ViewHolderItemIndexOfLivingBinding((LinearLayout) rootView, imgIcon, tvTitle, tvSubTitle);
    }
    // After a break, id still holds the failed lookup's id, and its resource name becomes the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

