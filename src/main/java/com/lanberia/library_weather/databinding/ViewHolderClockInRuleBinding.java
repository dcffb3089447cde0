/*
 * Inflates a clock-in rule row that holds an index text and a content text, and returns a binding
 * that keeps both, plus the root, for direct access.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for view_holder_clock_in_rule. */
public final class ViewHolderClockInRuleBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvIndex;
  public final TextView tvContent;

  private ViewHolderClockInRuleBinding(LinearLayout rootView, TextView tvIndex, TextView tvContent) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewHolderClockInRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from the
    // parent. addView below runs only when attachToParent is true, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_holder_clock_in_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewHolderClockInRuleBinding((LinearLayout) root, root.findViewById(R.id.tv_index), root.findViewById(R.id.tv_content));
  }
}
