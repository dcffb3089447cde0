/*
 * Inflates fragment_clock_in_tab and exposes its TabLayout and ViewPager under a LinearLayout
 * root, built only through inflate.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/** Binding for fragment_clock_in_tab. */
public final class FragmentClockInTabBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;

  private FragmentClockInTabBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentClockInTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent because attachToRoot is false. A true
    // attachToParent then adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_clock_in_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Neither lookup is checked, so an absent id leaves tabLayout or viewPager null.
    return new FragmentClockInTabBinding((LinearLayout) root, root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager));
  }
}
