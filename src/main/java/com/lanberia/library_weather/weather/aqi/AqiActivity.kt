package com.lanberia.library_weather.weather.aqi

import android.os.Bundle
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import app.modules.ad.core.AdManager
import app.modules.ad.core.AdRequest
import app.modules.base.track.TrackEvent
import app.modules.base.track.WidgetVoiceTracker
import app.modules.weather.ad.AdCallback
import app.modules.weather.ad.AdHolder
import app.modules.weather.ad.StatHelper

class AqiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aqi)
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.frame_tab_container,
                AqiTabFragment().apply {
                    arguments = Bundle().also {
                        it.putBoolean(
                            "",
                            true
                        )
                    }
                })
            .commitAllowingStateLoss()
        WidgetVoiceTracker.track(TrackEvent().apply { eventName = "" })

        // 广告
        if (AdHolder.mAdManager == null) {
            AdHolder.mAdManager = AdManager()
        }
        val adRequest = AdRequest().apply { adUnit = "" }
        AdHolder.mAdManager?.loadAd(this, "", adRequest, AdCallback())
        StatHelper.report(this, "")
    }
}
