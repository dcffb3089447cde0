/*
 * Inflates or binds base_lib_web_page and looks up its four required views in order, stopping at
 * the first one missing. The id of that view is left in id for the error message. frame_web is
 * read last and may be null.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_base.R;

/**
 * Binding for base_lib_web_page. frame_web is optional: without it no page is loaded.
 */
public final class BaseLibWebPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView imgWebBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imgShare;

  /**
   * Null when the bound layout has no frame_web view.
   */
  @Nullable
  public final FrameLayout frameWeb;

  private BaseLibWebPageBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView,
      @NonNull ImageView imgWebBack, @NonNull TextView tvTitle, @NonNull ImageView imgShare,
      @Nullable FrameLayout frameWeb) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.imgWebBack = imgWebBack;
    this.tvTitle = tvTitle;
    this.imgShare = imgShare;
    this.frameWeb = frameWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLibWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLibWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_lib_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLibWebPageBinding bind(@NonNull View rootView) {
    // Set before each required lookup, so after a break it holds the id of the view that was
    // missing.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below;
    // finishing the block returns the binding.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }
      id = R.id.img_web_back;
      ImageView imgWebBack = rootView.findViewById(id);
      if (imgWebBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }
      // This lookup does not update id and has no null check, so a missing frame_web never reaches
      // the throw.
      FrameLayout frameWeb = rootView.findViewById(R.id.frame_web);
      // The cast requires the layout's root to be a LinearLayout.
      return new BaseLibWebPageBinding((LinearLayout) rootView, statusBarView, imgWebBack,
          tvTitle, imgShare, frameWeb);
    }
    // For example, if tv_title is missing, id still holds R.id.tv_title and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
