/*
 * Hosts three date tools as tabs: the day interval, date plus or minus, and solar/lunar
 * conversion. It sets a transparent status bar with light text and wires the title bar's back
 * button to a LeftClickListener. The three fragments go into a ViewPager whose adapter gives the
 * page titles, and the TabLayout builds its tabs from them.
 */
package com.lanberia.library_weather.wnl.module.datecalculate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.LeftClickListener

/**
 *  The 日期计算类
 */
class CalculateDateActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculate_date)

        titleBar = findViewById(R.id.title_bar_calculate_date)
        tabLayout = findViewById(R.id.tab_layout_calculate_date)
        viewPager = findViewById(R.id.view_pager_calculate_date)

        // An alpha of 0 and a light font let the layout's status bar view show through behind
        // white status icons.
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.wnl_status_bar_view))
            .statusBarDarkFont(false)
            .statusBarAlpha(0f)
            .init()

        titleBar?.setLeftButtonClickListener(LeftClickListener(this))

        val fragmentList = listOf<Fragment>(
            CalculateBetweenDateFragment(),
            CalculatePlusOrMinusFragment(),
            CalculateSolarAndLunarFragment())

        // The titles pair with fragmentList by index, so the two lists must stay the same length
        // and order.
        val titleList = listOf("日期间隔", "日期计算", "阴阳转换")

        val adapter = ViewPagerFragmentTitleAdapter(supportFragmentManager, fragmentList, titleList)
        viewPager?.adapter = adapter
        // Tabs are built from the adapter's page titles, so this must run after the adapter is
        // set.
        tabLayout?.setupWithViewPager(viewPager)
    }
}
