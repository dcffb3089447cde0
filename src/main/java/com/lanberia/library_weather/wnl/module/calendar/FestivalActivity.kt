/*
 * Shows festival information in three swipeable tabs (solar terms, festivals and holidays), using
 * a ViewPager linked to a TabLayout. Intent extras choose which tab comes first and pass a year
 * and a solar string to the solar-term list. After the pages are set up, the screen records one
 * tracking event for this page.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import app.modules.base.track.TrackEvent
import app.modules.base.track.WidgetVoiceTracker
import com.lanberia.library_weather.R
import java.util.Calendar

/**
 * 节日页
 */
class FestivalActivity : BaseActivity() {

    var titleBar: TitleBar? = null

    var tabLayout: TabLayout? = null

    var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_festival)

        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.wnl_status_bar_view))
            .statusBarColor(R.color.wnl_app_red).statusBarDarkFont(false).init()

        this.titleBar = findViewById(R.id.title_bar_festival)
        this.tabLayout = findViewById(R.id.tab_layout)
        this.viewPager = findViewById(R.id.view_pager)

        this.titleBar?.setLeftButtonClickListener {
            finish()
        }

        // These are the defaults used when the intent is null. If the intent exists but an extra
        // is missing, year falls back to the current calendar year and solar to null.
        var from = 1

        var year = 0
        var solar :String ? = null

        try {
            val intent = intent
            if (intent != null) {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                from = intent.getIntExtra("arg_from", 1)
                year = intent.getIntExtra("arg_year", currentYear)
                solar = intent.getStringExtra("arg_solar")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fragments = ArrayList<Fragment>()

        val titles = ArrayList<String>()

        // A value of 2 puts the solar-term page first, so the screen opens on that tab. Any other
        // value opens on festivals.
        if (from == 2) {
            fragments.add(SolarListFragment.newInstance(year, solar))
            fragments.add(FestivalListFragment())
            fragments.add(HolidayFragment())

            // Titles are added in the same order as the fragments because the adapter pairs them
            // by index.
            titles.add("节气")
            titles.add("节日")
            titles.add("节假")
        } else {
            fragments.add(FestivalListFragment())
            fragments.add(SolarListFragment.newInstance(year, solar))
            fragments.add(HolidayFragment())

            titles.add("节日")
            titles.add("节气")
            titles.add("节假")
        }

        val fragmentAdapter = ViewPagerFragmentTitleAdapter(
            supportFragmentManager,
            fragments,
            titles)

        viewPager?.adapter = fragmentAdapter
        // setupWithViewPager builds the tabs from the adapter's titles, so the tab labels follow
        // the order chosen above.
        tabLayout?.setupWithViewPager(viewPager)

        val trackEvent = TrackEvent()
        trackEvent.eventName = "page_festival"
        WidgetVoiceTracker.track(trackEvent)
    }

}
