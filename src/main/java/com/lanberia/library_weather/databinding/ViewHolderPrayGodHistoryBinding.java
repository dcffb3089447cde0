/*
 * Binds the view_holder_pray_god_history layout, giving one image view and five text views as
 * public final fields under a LinearLayout root. Both inflate overloads end in bind, which is also
 * usable on its own. bind checks the six children in a fixed order and builds the binding only
 * when all are present, otherwise throwing with the name of the first missing one.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanberia.library_weather.R;

/**
 * Binding for view_holder_pray_god_history.
 */
public final class ViewHolderPrayGodHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGod;

  @NonNull
  public final TextView tvGodName;

  @NonNull
  public final TextView tvGodDesc;

  @NonNull
  public final TextView tvGodCreateDate;

  @NonNull
  public final TextView tvGodDetail;

  @NonNull
  public final TextView tvGodButton;

  /**
   * The constructor is private, so each instance comes from bind, and all seven references are set
   * once and never reassigned.
   */
  private ViewHolderPrayGodHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGod, @NonNull TextView tvGodName, @NonNull TextView tvGodDesc, @NonNull TextView tvGodCreateDate, @NonNull TextView tvGodDetail, @NonNull TextView tvGodButton) {
    this.rootView = rootView;
    this.imgGod = imgGod;
    this.tvGodName = tvGodName;
    this.tvGodDesc = tvGodDesc;
    this.tvGodCreateDate = tvGodCreateDate;
    this.tvGodDetail = tvGodDetail;
    this.tvGodButton = tvGodButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPrayGodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPrayGodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for the root's layout params. Attaching is the explicit addView
    // step below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_pray_god_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPrayGodHistoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still identifies the failed one. For
    // example, if tv_god_detail is absent, four lookups succeed, id ends as R.id.tv_god_detail,
    // and tv_god_button is never searched.
    int id;
    missingId: {
      id = R.id.img_god;
      ImageView imgGod = rootView.findViewById(id);
      if (imgGod == null) {
        break missingId;
      }
      id = R.id.tv_god_name;
      TextView tvGodName = rootView.findViewById(id);
      if (tvGodName == null) {
        break missingId;
      }
      id = R.id.tv_god_desc;
      TextView tvGodDesc = rootView.findViewById(id);
      if (tvGodDesc == null) {
        break missingId;
      }
      id = R.id.tv_god_create_date;
      TextView tvGodCreateDate = rootView.findViewById(id);
      if (tvGodCreateDate == null) {
        break missingId;
      }
      id = R.id.tv_god_detail;
      TextView tvGodDetail = rootView.findViewById(id);
      if (tvGodDetail == null) {
        break missingId;
      }
      id = R.id.tv_god_button;
      TextView tvGodButton = rootView.findViewById(id);
      if (tvGodButton == null) {
        break missingId;
      }
      // The root cast happens after the checks, so a non-LinearLayout root fails with
      // ClassCastException, not the missing-view message.
      return new ViewHolderPrayGodHistoryBinding((LinearLayout) rootView, imgGod, tvGodName, tvGodDesc, tvGodCreateDate, tvGodDetail, tvGodButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
