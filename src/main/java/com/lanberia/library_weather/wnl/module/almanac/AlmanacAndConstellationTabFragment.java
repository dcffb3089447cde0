/*
 * Shows an almanac page and a constellation-fortune page in a pager under a tab strip. On the
 * "n_hw" channel the second page is left out entirely. onCreateView links the tabs to the pager
 * and installs an adapter whose pages are built once, in its constructor. When the fragment is
 * shown again, it refreshes the status bar and passes the shown event down to the current page.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.constellation.ConstellationHelper;
import com.lanberia.library_weather.wnl.module.constellation.ConstellationTabFragment;

import app.common.base.util.CalendarUtils;
import app.modules.base.channel.ChannelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄历和星座运势
 */
public class AlmanacAndConstellationTabFragment extends BaseFragment {

  public TabLayout tabLayout;
  public ViewPager viewPager;

  /**
   * Null until onCreateView runs, which is why onHiddenChanged checks it before use.
   */
  public MPageAdapter pageAdapter;

  /**
   * Keeps its pages in a list filled in the constructor, so getItem returns the same instances
   * each time instead of creating new ones. The channel check appears both here and in getCount,
   * and the two must agree: on "n_hw" the list holds one page and the count is 1; otherwise the
   * list holds two pages and the count is 2.
   */
  public static class MPageAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public MPageAdapter(@NonNull FragmentManager fm) {
      // With this behaviour only the page on screen reaches the resumed state; the other page is
      // held at started.
      super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      // add fragment
      AlmanacTabFragment almanacTabFragment = new AlmanacTabFragment();
      Bundle args = new Bundle();
      args.putBoolean("arg_has_back", false);
      almanacTabFragment.setArguments(args);
      fragments.add(almanacTabFragment);

      // n_hw 渠道不显示星座
      if ("n_hw".equals(ChannelUtils.getChannel())) {
        // Returning here leaves the list with only the almanac page, which matches getCount
        // returning 1 for this channel.
        return;
      }
      String tag = ConstellationHelper.INSTANCE.getCurrentConstellation();
      Bundle constellationArgs = new Bundle();
      // When no current constellation is found, the page gets an empty bundle with no "arg_tag".
      if (tag != null) {
        constellationArgs.putString("arg_tag", tag);
      }
      Fragment constellationFragment = new ConstellationTabFragment();
      constellationFragment.setArguments(constellationArgs);
      fragments.add(constellationFragment);
    }

    @Override
    public int getCount() {
      // n_hw 渠道不显示星座
      if ("n_hw".equals(ChannelUtils.getChannel())) {
        return 1;
      }
      return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
      // Any position other than 0 reads index 1, and that index exists only when getCount returned
      // 2.
      if (position == 0) {
        return fragments.get(0);
      } else {
        return fragments.get(1);
      }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      if (position == 0) {
        return "黄历";
      } else {
        return "运势";
      }
    }
  }

  public static AlmanacAndConstellationTabFragment newInstance() {
    Bundle args = new Bundle();
    AlmanacAndConstellationTabFragment fragment = new AlmanacAndConstellationTabFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater
        .inflate(R.layout.fragment_tab_alamanc_and_constellation, container, false);

    tabLayout = view.findViewById(R.id.tb_layout);
    viewPager = view.findViewById(R.id.view_pager);

    // Linking the tabs before the adapter is set still fills them, because the tab layout picks up
    // the adapter when it is attached and takes each label from getPageTitle.
    tabLayout.setupWithViewPager(viewPager);

    // Using the child fragment manager makes the pages belong to this fragment rather than to the
    // activity.
    pageAdapter = new MPageAdapter(getChildFragmentManager());
    viewPager.setAdapter(pageAdapter);

    return view;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only the shown case is handled; hiding is not passed on to the page.
    if (!hidden) {
      updateStatusBar();

      // 刷新内部tab
      try {
        if (pageAdapter != null) {
          // Calls the current page's onHiddenChanged(false) directly, so that page can refresh
          // when this container comes back into view.
          Fragment curFragment = pageAdapter.getItem(viewPager.getCurrentItem());
          if (curFragment != null) {
            curFragment.onHiddenChanged(hidden);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    updateStatusBar();
  }

  public final void updateStatusBar() {
    // Does nothing before the view exists or after it is destroyed. Runs when the view is created
    // and each time the fragment is shown again.
    if (getView() != null) {
      CalendarUtils.initStatusBar(
          ImmersionBar.with(getActivity())
              .statusBarView(getView().findViewById(R.id.wnl_status_bar_view)),
          R.color.transparent, false, 0
      );
    }
  }

}
