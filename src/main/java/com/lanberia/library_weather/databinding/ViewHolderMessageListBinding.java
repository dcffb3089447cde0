/*
 * Binds the view_holder_message_list layout, a RelativeLayout root with two image views and three
 * text views. bind walks an id array, collects the found views into a parallel array and hands
 * that array to the constructor, which casts each slot to its field type.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_message_list.
 */
public final class ViewHolderMessageListBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView imgIcon;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvDate;
  @NonNull public final ImageView imgRedDot;

  /**
   * Slots are read by position, so indexes 0 to 4 must line up with the order of ids in bind. The
   * casts fail with ClassCastException if a view has a different type.
   */
  private ViewHolderMessageListBinding(@NonNull RelativeLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.imgIcon = (ImageView) v[0];
    this.tvTitle = (TextView) v[1];
    this.tvContent = (TextView) v[2];
    this.tvDate = (TextView) v[3];
    this.imgRedDot = (ImageView) v[4];
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderMessageListBinding bind(@NonNull View rootView) {
    // views[i] is paired with ids[i], so reordering or adding an id here requires the same change
    // to the constructor's indexes.
    int[] ids = {R.id.img_icon, R.id.tv_title, R.id.tv_content, R.id.tv_date, R.id.img_red_dot};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // The loop throws on the first absent id. So with img_red_dot missing, the four earlier
        // views are found and the message names img_red_dot.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ViewHolderMessageListBinding((RelativeLayout) rootView, views);
  }
}
