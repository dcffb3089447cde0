/*
 * Shows gods split into two sources as a two-page pager, one PrayGodListFragment for source 1 and
 * one for source 2. The back button, the radio group and the pager each get a listener that holds
 * the activity. The pages are added once in onCreate and are never rebuilt.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.common.base.util.CalendarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_ui.viewpager.ViewPagerAdapter;

import java.util.ArrayList;

@Route(path = "/pray/godList")
public class PrayGodListActivity extends BaseActivity {

    public ImageView backButton;
    public RadioGroup filterGroup;
    public ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_god_list);
        CalendarUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);

        backButton = findViewById(R.id.img_back);
        viewPager = findViewById(R.id.view_pager_god_list);
        filterGroup = findViewById(R.id.rg_god_from);

        backButton.setOnClickListener(new PrayGodListBackListener(this));
        filterGroup.setOnCheckedChangeListener(new PrayGodListCheckListener(this));
        viewPager.addOnPageChangeListener(new PrayGodListPageListener(this));

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The order sets the page index, so page 0 lists source 1 and page 1 lists source 2.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PrayGodListFragment.newInstance(1));
        fragmentList.add(PrayGodListFragment.newInstance(2));
        pagerAdapter.setData(fragmentList);
    }
}
