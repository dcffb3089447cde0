/*
 * Inflates dialog_clock_in without a parent and wraps the result, exposing the root and seven
 * child views: day and time text, an ad card and frame, a close image and two layouts. The
 * constructor is private, so the static inflate is the only way to build it.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for dialog_clock_in. */
public final class DialogClockInBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final RelativeLayout relRoot;
  public final RelativeLayout relContent;
  public final TextView tvDay;
  public final TextView tvTime;
  public final CardView cardAd;
  public final FrameLayout frameAd;
  public final ImageView imgClose;

  private DialogClockInBinding(RelativeLayout rootView, RelativeLayout relRoot, RelativeLayout relContent, TextView tvDay, TextView tvTime, CardView cardAd, FrameLayout frameAd, ImageView imgClose) {
    this.rootView = rootView;
    this.relRoot = relRoot;
    this.relContent = relContent;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.cardAd = cardAd;
    this.frameAd = frameAd;
    this.imgClose = imgClose;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogClockInBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes produce no LayoutParams, so whatever
    // shows the dialog decides its size.
    View root = inflater.inflate(R.layout.dialog_clock_in, null, false);
    // Each argument is a plain findViewById with no check, so a field is null when the layout
    // lacks that id, and the root must be a RelativeLayout or the cast throws.
    return new DialogClockInBinding((RelativeLayout) root, root.findViewById(R.id.rel_root), root.findViewById(R.id.rel_content), root.findViewById(R.id.tv_day), root.findViewById(R.id.tv_time), root.findViewById(R.id.card_ad), root.findViewById(R.id.frame_ad), root.findViewById(R.id.img_close));
  }
}
