/*
 * Inflates or binds base_lib_activity_back and finds its seven child views by id, throwing a
 * NullPointerException that names the first id it cannot find.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_base.R;
import com.lanberia.library_ui.app.TitleBar;

/**
 * Binding for base_lib_activity_back.
 */
public final class BaseLibActivityBackBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TitleBar titleBarBack;
  @NonNull public final LinearLayout linearSubmit;
  @NonNull public final EditText etPassword;
  @NonNull public final Button btSubmit;
  @NonNull public final ScrollView scrollContent;
  @NonNull public final CheckBox checkboxAdLogcat;
  @NonNull public final TextView tvContent;

  /**
   * v[0] to v[6] follow the order of ids in bind; changing one order without the other causes a
   * ClassCastException or binds a field to the wrong view.
   */
  private BaseLibActivityBackBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.titleBarBack = (TitleBar) v[0];
    this.linearSubmit = (LinearLayout) v[1];
    this.etPassword = (EditText) v[2];
    this.btSubmit = (Button) v[3];
    this.scrollContent = (ScrollView) v[4];
    this.checkboxAdLogcat = (CheckBox) v[5];
    this.tvContent = (TextView) v[6];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLibActivityBackBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created without any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLibActivityBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added by hand below, so bind receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.base_lib_activity_back, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLibActivityBackBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.title_bar_back, R.id.linear_submit, R.id.et_password, R.id.bt_submit,
        R.id.scroll_content, R.id.checkbox_ad_logcat, R.id.tv_content};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // The resource name is looked up only for the message; if bt_submit were missing, the
        // message would name that id.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new BaseLibActivityBackBinding((LinearLayout) rootView, views);
  }
}
