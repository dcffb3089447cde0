/*
 * Hosts the air-quality tab fragment as a full screen with its back button turned on, then records
 * a tracking event, requests an ad through a shared ad manager and sends a statistics report, all
 * once in onCreate.
 */
package com.lanberia.library_weather.weather.aqi

import android.os.Bundle
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import app.modules.base.track.TrackEvent
import app.modules.base.track.WidgetVoiceTracker
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener
import app.module.weather.ad.AdHolder
import app.modules.weather.ad.StatHelper

class AqiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aqi)
        // commitAllowingStateLoss lets the fragment be added without throwing if the activity's
        // state has already been saved.
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.frame_tab_container,
                AqiTabFragment().apply {
                    // Setting arg_has_back to true makes the fragment show its back image, whose
                    // click finishes this activity.
                    arguments = Bundle().also {
                        it.putBoolean(
                            "arg_has_back",
                            true
                        )
                    }
                })
            .commitAllowingStateLoss()
        WidgetVoiceTracker.track(TrackEvent().apply { eventName = "" })

        // 广告
        if (AdHolder.adManager == null) {
            // The manager is created only when AdHolder has none yet, so later screens reuse the
            // same instance.
            AdHolder.adManager = AdManager()
        }
        val adRequest = AdRequest().apply { templateId = "" }
        AdHolder.adManager?.loadAd(this, "", adRequest, DefaultAdListener())
        StatHelper.report(this, "")
    }
}
