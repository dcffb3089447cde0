/*
 * Holds typed references to the seventeen required views of the ling qian layout. The inflate
 * overloads create the layout and pass its root to bind. bind looks up each view by id in a fixed
 * order: the status bar, the title bar, the shake, image and bei groups, the tips texts and the
 * five action texts. It builds the binding only if all are found. The first id that is missing
 * ends the search and is reported by resource name in a NullPointerException.
 */
package com.lanberia.library_weather.databinding;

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
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * Binding for activity_ling_qian.
 */
public final class ActivityLingQianBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout's top view to this type, so the layout must keep a
   * LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout relShakeLingQian;

  @NonNull
  public final ImageView imgLingQian;

  @NonNull
  public final RelativeLayout relLingQian;

  @NonNull
  public final TextView tvQianSort;

  @NonNull
  public final RelativeLayout relBei;

  @NonNull
  public final ImageView imgBeiLeft;

  @NonNull
  public final ImageView imgBeiRight;

  @NonNull
  public final LinearLayout linearTips;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView tvTipsContent;

  /**
   * The five bt fields are TextViews rather than Buttons. Any click handling must be set on them
   * as plain views.
   */
  @NonNull
  public final TextView btShake;

  @NonNull
  public final TextView btStartBei;

  @NonNull
  public final TextView btContinueBei;

  @NonNull
  public final TextView btSolution;

  @NonNull
  public final TextView btReset;

  private ActivityLingQianBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull TitleBar titleBar, @NonNull RelativeLayout relShakeLingQian, @NonNull ImageView imgLingQian, @NonNull RelativeLayout relLingQian, @NonNull TextView tvQianSort, @NonNull RelativeLayout relBei, @NonNull ImageView imgBeiLeft, @NonNull ImageView imgBeiRight, @NonNull LinearLayout linearTips, @NonNull TextView tvTipsTitle, @NonNull TextView tvTipsContent, @NonNull TextView btShake, @NonNull TextView btStartBei, @NonNull TextView btContinueBei, @NonNull TextView btSolution, @NonNull TextView btReset) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.relShakeLingQian = relShakeLingQian;
    this.imgLingQian = imgLingQian;
    this.relLingQian = relLingQian;
    this.tvQianSort = tvQianSort;
    this.relBei = relBei;
    this.imgBeiLeft = imgBeiLeft;
    this.imgBeiRight = imgBeiRight;
    this.linearTips = linearTips;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTipsContent = tvTipsContent;
    this.btShake = btShake;
    this.btStartBei = btStartBei;
    this.btContinueBei = btContinueBei;
    this.btSolution = btSolution;
    this.btReset = btReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingQianBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingQianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because an attaching inflate returns the parent and bind needs
    // this layout's own root.
    View root = inflater.inflate(R.layout.activity_ling_qian, parent, false);
    // When this is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingQianBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that was not found.
    int id;
    // Any break skips the constructor call below and falls through to the exception.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      // The search stops at the first gap. If both the title bar and the reset text are missing,
      // only the title bar's id is reported.
      if (statusBarView == null) {
        break missingId;
      }
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.rel_shake_ling_qian;
      RelativeLayout relShakeLingQian = rootView.findViewById(id);
      if (relShakeLingQian == null) {
        break missingId;
      }
      id = R.id.img_ling_qian;
      ImageView imgLingQian = rootView.findViewById(id);
      if (imgLingQian == null) {
        break missingId;
      }
      id = R.id.rel_ling_qian;
      RelativeLayout relLingQian = rootView.findViewById(id);
      if (relLingQian == null) {
        break missingId;
      }
      id = R.id.tv_qian_sort;
      TextView tvQianSort = rootView.findViewById(id);
      if (tvQianSort == null) {
        break missingId;
      }
      id = R.id.rel_bei;
      RelativeLayout relBei = rootView.findViewById(id);
      if (relBei == null) {
        break missingId;
      }
      id = R.id.img_bei_left;
      ImageView imgBeiLeft = rootView.findViewById(id);
      if (imgBeiLeft == null) {
        break missingId;
      }
      id = R.id.img_bei_right;
      ImageView imgBeiRight = rootView.findViewById(id);
      if (imgBeiRight == null) {
        break missingId;
      }
      id = R.id.linear_tips;
      LinearLayout linearTips = rootView.findViewById(id);
      if (linearTips == null) {
        break missingId;
      }
      id = R.id.tv_tips_title;
      TextView tvTipsTitle = rootView.findViewById(id);
      if (tvTipsTitle == null) {
        break missingId;
      }
      id = R.id.tv_tips_content;
      TextView tvTipsContent = rootView.findViewById(id);
      if (tvTipsContent == null) {
        break missingId;
      }
      id = R.id.bt_shake;
      TextView btShake = rootView.findViewById(id);
      if (btShake == null) {
        break missingId;
      }
      id = R.id.bt_start_bei;
      TextView btStartBei = rootView.findViewById(id);
      if (btStartBei == null) {
        break missingId;
      }
      id = R.id.bt_continue_bei;
      TextView btContinueBei = rootView.findViewById(id);
      if (btContinueBei == null) {
        break missingId;
      }
      id = R.id.bt_solution;
      TextView btSolution = rootView.findViewById(id);
      if (btSolution == null) {
        break missingId;
      }
      id = R.id.bt_reset;
      TextView btReset = rootView.findViewById(id);
      if (btReset == null) {
        break missingId;
      }
      // Runs only when every lookup above returned a view. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityLingQianBinding((LinearLayout) rootView, statusBarView, titleBar, relShakeLingQian, imgLingQian, relLingQian, tvQianSort, relBei, imgBeiLeft, imgBeiRight, linearTips, tvTipsTitle, tvTipsContent, btShake, btStartBei, btContinueBei, btSolution, btReset);
    }
    // Converts the numeric id into its full resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
