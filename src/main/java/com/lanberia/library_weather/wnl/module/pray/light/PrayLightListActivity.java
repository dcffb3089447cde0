/*
 * Hosts two pages in a ViewPager, the list of all lights and the user's own lights, and switches
 * between them with two bottom tabs. Page index 0 is the full list and index 1 is the user's list.
 * The bottom tab selection and the title follow the current page through updateTabState. The
 * injected lightMode chooses the starting page in initData. When a new intent reaches this
 * activity, onNewIntent chooses the page again. Tab clicks and page swipes both end in
 * updateTabState, so the tabs and the title stay in step with the page shown.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_ui.viewpager.ViewPagerAdapter;
import com.lanberia.library_weather.R;
import app.common.base.util.CalendarUtils;

import java.util.ArrayList;

/**
 * 祈福灯列表
 */
@Route(path = "/pray/lightList")
public class PrayLightListActivity extends BaseActivity {

    /**
     * 祈福灯模式 0：正常模式 1：我的祈福灯列表
     */
    @Autowired(name = "light_mode")
    public int lightMode;

    /**
     * 底部ViewPager，放置列表和我的列表的Fragment
     */
    public ViewPager viewPager;
    /**
     * 底部切换列表
     */
    public TextView tvBottomList;
    /**
     * 底部切换我的列表
     */
    public TextView tvBottomMyList;
    /**
     * TItleBar
     */
    public TitleBar titleBar;
    /**
     * List Adapter
     */
    public ViewPagerAdapter pagerAdapter;

    /**
     * Injection must come before initData, which reads lightMode to pick the first page.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_light_list);
        CalendarUtils.initStatusBar(ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0.0F);

        initView();
        initData();
    }

    /**
     * The intent is replaced before injecting because the injector reads getIntent(). Without
     * this, the old extras would be read again. If the new intent lacks "light_mode", lightMode
     * keeps its previous value.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
        if (lightMode == 1) {
            // Page 1 exists only once the adapter has been given at least two fragments.
            if (pagerAdapter.getCount() > 1) {
                viewPager.setCurrentItem(1);
                updateTabState(1);
            }
        } else {
            if (pagerAdapter.getCount() > 0) {
                viewPager.setCurrentItem(0);
                updateTabState(0);
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        viewPager = findViewById(R.id.view_pager_light_list);
        tvBottomList = findViewById(R.id.tv_bottom_list);
        tvBottomMyList = findViewById(R.id.tv_bottom_my_list);
        titleBar = findViewById(R.id.title_bar_pray_light_list);

        /* 查看列表的时候设置为选中状态 */
        tvBottomList.setSelected(true);
        // Gives the tabs and the title a default state before the adapter and the pages exist.
        updateTabState(0);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        ArrayList<Fragment> arrayList = new ArrayList<>();
        // The order sets the indices: the full list is 0 and the user's list is 1. lightMode, the
        // tab clicks and updateTabState all rely on this order.
        arrayList.add(new PrayLightListFragment());
        arrayList.add(new PrayLightMyListFragment());
        pagerAdapter.setData(arrayList);

        /* 判断打开指定tab页 */
        if (lightMode == 1) {
            if (pagerAdapter.getCount() > 1) {
                viewPager.setCurrentItem(1);
                updateTabState(1);
            }
        } else {
            if (pagerAdapter.getCount() > 0) {
                viewPager.setCurrentItem(0);
                updateTabState(0);
            }
        }

        titleBar.setLeftButtonClickListener(new ListBackClickListener(this));
        tvBottomList.setOnClickListener(new BottomListClickListener(this));
        tvBottomMyList.setOnClickListener(new BottomMyListClickListener(this));
        // Added after the initial setCurrentItem, so that first selection does not reach this
        // listener. updateTabState was called directly instead.
        viewPager.addOnPageChangeListener(new ListPageChangeListener(this));
    }

    /**
     * 更新Tab的状态
     */
    public final void updateTabState(int position) {
        // Position 0 selects the list tab. Every other position selects the user's tab.
        if (position == 0) {
            tvBottomList.setSelected(true);
            tvBottomMyList.setSelected(false);
            titleBar.setTitle("祈福灯列表");
        } else {
            tvBottomList.setSelected(false);
            tvBottomMyList.setSelected(true);
            titleBar.setTitle("我的祈福");
        }
    }

    /**
     * 返回事件
     */
    private static class ListBackClickListener implements View.OnClickListener {

        private final PrayLightListActivity activity;

        public ListBackClickListener(PrayLightListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * 底部列表点击事件
     */
    private static class BottomListClickListener implements View.OnClickListener {

        private final PrayLightListActivity activity;

        public BottomListClickListener(PrayLightListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // setCurrentItem also fires onPageSelected when the page actually changes, which calls
            // updateTabState again with the same position.
            activity.updateTabState(0);
            activity.viewPager.setCurrentItem(0);
        }
    }

    /**
     * 我的列表点击事件
     */
    private static class BottomMyListClickListener implements View.OnClickListener {

        private final PrayLightListActivity activity;

        public BottomMyListClickListener(PrayLightListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.updateTabState(1);
            activity.viewPager.setCurrentItem(1);
        }
    }

    /**
     * 监听切换事件
     */
    private static class ListPageChangeListener implements ViewPager.OnPageChangeListener {

        private final PrayLightListActivity activity;

        public ListPageChangeListener(PrayLightListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tabs and the title in step when the user swipes between pages.
            activity.updateTabState(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
