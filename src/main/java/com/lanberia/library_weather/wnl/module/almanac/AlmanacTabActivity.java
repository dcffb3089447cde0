/*
 * Hosts the almanac tab fragment full-screen with its back button turned on, then records a page
 * view and requests a page ad. The fragment is added only on a fresh start, and the ad manager is
 * a shared static in AdHolder, created the first time any page needs it.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.library_base.base.BaseActivity;

import com.lanberia.library_ad.core.AdManager;
import com.lanberia.library_ad.core.AdRequest;
import app.modules.base.track.TrackEvent;
import app.modules.base.track.WidgetVoiceTracker;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener;
import app.module.weather.ad.AdHolder;
import app.module.weather.ad.PageStatistics;

/**
 * Des:        黄历界面
 **/
@Route(path = "/wnl/almanacTab")
public class AlmanacTabActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wnl_tab_page);

        AlmanacTabFragment fragment = new AlmanacTabFragment();
        Bundle bundle = new Bundle();
        // A true flag makes the fragment show its title bar, whose back button finishes this
        // activity.
        bundle.putBoolean(AlmanacTabFragment.ARG_HAS_BACK, true);
        fragment.setArguments(bundle);

        // A recreated page keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_tab_container, fragment)
                    .commitAllowingStateLoss();
        }

        // 数据统计
        TrackEvent event = new TrackEvent();
        event.eventName = "page_almanac";
        WidgetVoiceTracker.track(event);
        // 广告
        if (AdHolder.adManager == null) {
            AdHolder.adManager = new AdManager();
        }
        AdRequest request = new AdRequest();
        request.templateId = "10021tableQ3GS";
        AdManager adManager = AdHolder.adManager;
        if (adManager != null) {
            // The ad placement key is the same "page_almanac" name used for tracking, so ad and
            // statistics data line up per page.
            adManager.loadAd(this, "page_almanac", request, new DefaultAdListener());
        }
        PageStatistics.trackPage(this, "page_almanac");
    }

}
