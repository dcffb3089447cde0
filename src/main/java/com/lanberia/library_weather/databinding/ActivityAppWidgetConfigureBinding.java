/*
 * Holds typed references to the views of the widget configuration layout, so callers avoid
 * repeated lookups. The inflate overloads create the layout and hand its root to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only when every one is
 * found. The first id not found stops the search and is reported by its resource name.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * Binding for activity_app_widget_configure.
 */
public final class ActivityAppWidgetConfigureBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's top view must be a LinearLayout.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final RelativeLayout relWidgetContainer;
  @NonNull public final RelativeLayout relAppBg;
  @NonNull public final TitleBar titleBarAppWidgetEdit;
  @NonNull public final TextView tvCancel;
  @NonNull public final TextView tvConfirm;
  @NonNull public final View viewColor1;
  @NonNull public final View viewColor2;
  @NonNull public final View viewColor3;
  @NonNull public final View viewColor4;
  @NonNull public final SeekBar seekAlpha;
  @NonNull public final TextView tvAlpha;
  @NonNull public final LinearLayout llInColor;

  private ActivityAppWidgetConfigureBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout relWidgetContainer, @NonNull RelativeLayout relAppBg, @NonNull TitleBar titleBarAppWidgetEdit, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull View viewColor1, @NonNull View viewColor2, @NonNull View viewColor3, @NonNull View viewColor4, @NonNull SeekBar seekAlpha, @NonNull TextView tvAlpha, @NonNull LinearLayout llInColor) {
    this.rootView = rootView;
    this.relWidgetContainer = relWidgetContainer;
    this.relAppBg = relAppBg;
    this.titleBarAppWidgetEdit = titleBarAppWidgetEdit;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewColor1 = viewColor1;
    this.viewColor2 = viewColor2;
    this.viewColor3 = viewColor3;
    this.viewColor4 = viewColor4;
    this.seekAlpha = seekAlpha;
    this.tvAlpha = tvAlpha;
    this.llInColor = llInColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done by hand below, because an attaching inflate would return the parent rather than this
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_app_widget_configure, parent, false);
    // The parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetConfigureBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the view that was not found.
    int id;
    // A break leaves this block, skips the constructor call and falls through to the error below.
    // Reaching the return means all twelve views were found.
    missingId: {
      id = R.id.rel_widget_container;
      RelativeLayout relWidgetContainer = rootView.findViewById(id);
      if (relWidgetContainer == null) break missingId;
      id = R.id.rel_app_bg;
      RelativeLayout relAppBg = rootView.findViewById(id);
      if (relAppBg == null) break missingId;
      id = R.id.title_bar_app_widget_edit;
      TitleBar titleBarAppWidgetEdit = rootView.findViewById(id);
      if (titleBarAppWidgetEdit == null) break missingId;
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) break missingId;
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) break missingId;
      id = R.id.view_color1;
      View viewColor1 = rootView.findViewById(id);
      if (viewColor1 == null) break missingId;
      id = R.id.view_color2;
      View viewColor2 = rootView.findViewById(id);
      if (viewColor2 == null) break missingId;
      id = R.id.view_color3;
      View viewColor3 = rootView.findViewById(id);
      if (viewColor3 == null) break missingId;
      id = R.id.view_color4;
      View viewColor4 = rootView.findViewById(id);
      if (viewColor4 == null) break missingId;
      id = R.id.seek_alpha;
      SeekBar seekAlpha = rootView.findViewById(id);
      if (seekAlpha == null) break missingId;
      id = R.id.tv_alpha;
      TextView tvAlpha = rootView.findViewById(id);
      if (tvAlpha == null) break missingId;
      id = R.id.ll_in_color;
      LinearLayout llInColor = rootView.findViewById(id);
      if (llInColor == null) break missingId;
      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityAppWidgetConfigureBinding((LinearLayout) rootView, relWidgetContainer, relAppBg, titleBarAppWidgetEdit, tvCancel, tvConfirm, viewColor1, viewColor2, viewColor3, viewColor4, seekAlpha, tvAlpha, llInColor);
    }
    // getResourceName turns the numeric id into its full name, e.g. one ending in id/tv_alpha when
    // the alpha label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
