/*
 * Inflates a clock-in ranking row and exposes its rank text, avatar image, user name and
 * description as fields. The private constructor leaves inflate as the only factory.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for view_holder_clock_in_ranking. */
public final class ViewHolderClockInRankingBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvRanking;
  public final ImageView imgAvatar;
  public final TextView tvUserName;
  public final TextView tvDesc;

  private ViewHolderClockInRankingBinding(LinearLayout rootView, TextView tvRanking, ImageView imgAvatar, TextView tvUserName, TextView tvDesc) {
    this.rootView = rootView;
    this.tvRanking = tvRanking;
    this.imgAvatar = imgAvatar;
    this.tvUserName = tvUserName;
    this.tvDesc = tvDesc;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewHolderClockInRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the row is left to the attachToParent
    // check, so it happens at most once.
    View root = inflater.inflate(R.layout.view_holder_clock_in_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Argument order must match the constructor: ranking, avatar, user name, then description. The
    // root is cast to LinearLayout, so a layout with another root type throws ClassCastException.
    return new ViewHolderClockInRankingBinding((LinearLayout) root, root.findViewById(R.id.tv_ranking), root.findViewById(R.id.img_avatar), root.findViewById(R.id.tv_user_name), root.findViewById(R.id.tv_desc));
  }
}
