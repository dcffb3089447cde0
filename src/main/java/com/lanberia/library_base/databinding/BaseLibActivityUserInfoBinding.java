/*
 * Inflates or binds base_lib_activity_user_info. The constructor resolves its eight child views
 * one at a time through find, so the first missing id stops binding with a NullPointerException
 * that names it.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_base.R;
import com.lanberia.library_ui.app.TitleBar;

/**
 * Binding for base_lib_activity_user_info.
 */
public final class BaseLibActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View weatherStatusBarView;
  @NonNull
  public final TitleBar titleBarUserInfo;
  @NonNull
  public final RelativeLayout relUserAvatar;
  @NonNull
  public final ImageView imgUserAvatar;
  @NonNull
  public final RelativeLayout relUserName;
  @NonNull
  public final TextView tvUserName;
  @NonNull
  public final TextView tvLogoff;
  @NonNull
  public final TextView tvLogout;

  private BaseLibActivityUserInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order, so the error always names the earliest missing view in this
    // sequence.
    weatherStatusBarView = find(rootView, R.id.weather_status_bar_view);
    titleBarUserInfo = find(rootView, R.id.title_bar_user_info);
    relUserAvatar = find(rootView, R.id.rel_user_avatar);
    imgUserAvatar = find(rootView, R.id.img_user_avatar);
    relUserName = find(rootView, R.id.rel_user_name);
    tvUserName = find(rootView, R.id.tv_user_name);
    tvLogoff = find(rootView, R.id.tv_logoff);
    tvLogout = find(rootView, R.id.tv_logout);
  }

  /**
   * The generic return type lets each field take its own view type without a cast; a view of the
   * wrong class fails with a ClassCastException at the assignment instead.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLibActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLibActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's root and not the parent is bound; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.base_lib_activity_user_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLibActivityUserInfoBinding bind(@NonNull View rootView) {
    // Requires a LinearLayout root; any other root type fails with a ClassCastException before any
    // lookup runs.
    return new BaseLibActivityUserInfoBinding((LinearLayout) rootView);
  }
}
