/*
 * Holds typed references to a screen's title bar, scrollable content text and locked content area.
 * It also covers a bottom panel with price, countdown, two pay options with checkboxes and a video
 * row. Unlike the other bindings here, there is no bind step: inflate looks every child up
 * directly and passes the results straight to the private constructor.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.lanberia.library_ui.app.TitleBar;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for wnl_activity_dream_result. */
public final class WnlActivityDreamResultBinding implements ViewBinding {
  /**
   * These fields carry no null guarantee: each holds whatever findViewById returned during
   * inflate.
   */
  private final LinearLayout rootView;
  public final TitleBar titleBarDreamDetail;
  public final ScrollView scrollUnlock;
  public final TextView tvContent;
  public final RelativeLayout relLock;
  public final TextView tvContentLock;
  public final RelativeLayout relBottom;
  public final CardView cardViewPrice;
  public final TextView tvRightTitle;
  public final TextView tvCountDown;
  public final TextView tvPrice;
  public final TextView tvPriceOrigin;
  public final RelativeLayout relAliPay;
  public final CheckBox cbAli;
  public final RelativeLayout relWxPay;
  public final CheckBox cbWx;
  public final ImageView imgPriceNext;
  public final RelativeLayout relVideoBottom;
  public final ImageView imgVideoNext;

  /**
   * Argument order must match the lookup order in inflate. Several parameters share a type, so a
   * swap would still compile.
   */
  private WnlActivityDreamResultBinding(LinearLayout rootView, TitleBar titleBarDreamDetail, ScrollView scrollUnlock, TextView tvContent, RelativeLayout relLock, TextView tvContentLock, RelativeLayout relBottom, CardView cardViewPrice, TextView tvRightTitle, TextView tvCountDown, TextView tvPrice, TextView tvPriceOrigin, RelativeLayout relAliPay, CheckBox cbAli, RelativeLayout relWxPay, CheckBox cbWx, ImageView imgPriceNext, RelativeLayout relVideoBottom, ImageView imgVideoNext) {
    this.rootView = rootView;
    this.titleBarDreamDetail = titleBarDreamDetail;
    this.scrollUnlock = scrollUnlock;
    this.tvContent = tvContent;
    this.relLock = relLock;
    this.tvContentLock = tvContentLock;
    this.relBottom = relBottom;
    this.cardViewPrice = cardViewPrice;
    this.tvRightTitle = tvRightTitle;
    this.tvCountDown = tvCountDown;
    this.tvPrice = tvPrice;
    this.tvPriceOrigin = tvPriceOrigin;
    this.relAliPay = relAliPay;
    this.cbAli = cbAli;
    this.relWxPay = relWxPay;
    this.cbWx = cbWx;
    this.imgPriceNext = imgPriceNext;
    this.relVideoBottom = relVideoBottom;
    this.imgVideoNext = imgVideoNext;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates without a parent, so the LinearLayout root has no container LayoutParams and
   * is returned detached.
   */
  public static WnlActivityDreamResultBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.wnl_activity_dream_result, null, false);
    // A missing id leaves its field null instead of failing here, so the error surfaces later,
    // where the field is used. A child of another class under an id throws ClassCastException
    // here, because findViewById's result type is inferred from the constructor parameter.
    return new WnlActivityDreamResultBinding((LinearLayout) root, root.findViewById(R.id.title_bar_dream_detail), root.findViewById(R.id.scroll_unlock), root.findViewById(R.id.tv_content), root.findViewById(R.id.rel_lock), root.findViewById(R.id.tv_content_lock), root.findViewById(R.id.rel_bottom), root.findViewById(R.id.card_view_price), root.findViewById(R.id.tv_right_title), root.findViewById(R.id.tv_count_down), root.findViewById(R.id.tv_price), root.findViewById(R.id.tv_price_origin), root.findViewById(R.id.rel_ali_pay), root.findViewById(R.id.cb_ali), root.findViewById(R.id.rel_wx_pay), root.findViewById(R.id.cb_wx), root.findViewById(R.id.img_price_next), root.findViewById(R.id.rel_video_bottom), root.findViewById(R.id.img_video_next));
  }
}
