/*
 * Inflates dialog_clock_in_rule with no parent and keeps the root, a content LinearLayout, a
 * RecyclerView and a dismiss TextView. The private constructor leaves inflate as the only factory.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for dialog_clock_in_rule. */
public final class DialogClockInRuleBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final LinearLayout linearContent;
  public final RecyclerView recycler;
  public final TextView btDismiss;

  private DialogClockInRuleBinding(RelativeLayout rootView, LinearLayout linearContent, RecyclerView recycler, TextView btDismiss) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.recycler = recycler;
    this.btDismiss = btDismiss;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogClockInRuleBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_clock_in_rule, null, false);
    // Arguments are matched by position, and findViewById infers its type from each parameter. A
    // layout view of another type therefore throws ClassCastException here, and an absent id
    // leaves that field null.
    return new DialogClockInRuleBinding((RelativeLayout) root, root.findViewById(R.id.linear_content), root.findViewById(R.id.recycler), root.findViewById(R.id.bt_dismiss));
  }
}
