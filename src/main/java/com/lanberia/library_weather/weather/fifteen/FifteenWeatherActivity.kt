/*
 * Shows the current city's 15-day forecast as a ViewPager of day pages, kept in step with a
 * MagicIndicator of date tabs. onCreate wires the views, observes FifteenTabViewModel, shows any
 * cached answer at once and then calls load. Each answer that arrives goes through show, which
 * rebuilds the pages and tabs. A null answer shows the error view only if no pages exist yet.
 */
package com.lanberia.library_weather.weather.fifteen

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.time.date.utils.DateUtils
import app.weather.pager.MonthTitleAdapter
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenTabAdapter
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen
import com.lanberia.library_weather.weather.fifteen.viewmodel.FifteenTabViewModel
import com.tencent.mmkv.MMKV
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.Date

/**
 * The 15-day weather of the current city, one tab a day; extras arg_is_fish (fishing mode) and
 * arg_date ("MM/dd", the day selected first; today when absent).
 */
class FifteenWeatherActivity : BaseActivity() {
    private lateinit var viewModel: FifteenTabViewModel
    private lateinit var pager: ViewPager
    private lateinit var indicator: MagicIndicator
    private var isFish = false
    private var date: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fifteen_weather)
        isFish = intent.getBooleanExtra("arg_is_fish", false)
        // The default uses the same "MM/dd" form as a day's dateMonth, which show matches to pick
        // the first tab.
        date = intent.getStringExtra("arg_date") ?: DateUtils.format(Date(), "MM/dd")
        pager = findViewById<ViewPager>(R.id.view_pager_fifteen)!!
        indicator = findViewById<MagicIndicator>(R.id.magic_indicator_fifteen)!!
        // Swipes move the indicator here, and taps on a tab move the pager back through the
        // listener set in show.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = indicator.onPageSelected(position)
        })
        val area = CityRepository.getCurrentArea()
        findViewById<TitleBar>(R.id.title_bar_fifteen)!!.apply {
            setTitle(area?.areaName)
            setLeftButtonClickListener { finish() }
        }
        // Tapping the error text runs the request again.
        findViewById<View>(R.id.tv_fifteen_error)!!.setOnClickListener { load() }

        viewModel = ViewModelProvider(this)[FifteenTabViewModel::class.java]
        viewModel.fifteenLiveData.observe(this) { data ->
            if (data != null) {
                show(data)
            } else if (pager.adapter == null) {
                findViewById<View>(R.id.tv_fifteen_error)!!.visibility = View.VISIBLE
            }
        }
        // the city's last answer (FifteenTabViewModel keeps it) shows until the new one comes
        area?.areaFullName?.let { MMKV.defaultMMKV().decodeString("${it}_cache_key_fifteen_$isFish", null) }
            ?.let { JsonUtils.fromJson(it, DTOFifteen::class.java) }
            ?.let { show(it) }
        // This is called after the cached answer is shown, so cached pages stay visible while the
        // request runs.
        load()
    }

    private fun load() {
        // Hides a previous error so that a retry starts from the progress view.
        findViewById<View>(R.id.tv_fifteen_error)!!.visibility = View.GONE
        findViewById<View>(R.id.progress_fifteen)!!.visibility = View.VISIBLE
        // The lambda passed here hides the progress view when the view model invokes it.
        viewModel.requestFifteen(isFish) {
            findViewById<View>(R.id.progress_fifteen)!!.visibility = View.GONE
        }
    }

    private fun show(data: DTOFifteen) {
        // An answer without a day list changes nothing, not even the error view.
        val days = data.list ?: return
        findViewById<View>(R.id.tv_fifteen_error)!!.visibility = View.GONE
        // Every call builds a new adapter with a fresh fragment for each day, which replaces the
        // pages shown before.
        pager.adapter = FifteenTabAdapter(supportFragmentManager).apply {
            fragments = days.map { FifteenPageFragment.newInstance(it, isFish) }
        }
        indicator.navigator = CommonNavigator(this).apply {
            adapter = MonthTitleAdapter().apply {
                selectedColor = Color.WHITE
                normalColor = getColor(R.color.fifteen_text_dim)
                dates = days.map { day ->
                    MonthTitleAdapter.DateItem().apply {
                        monthDate = day.dateMonth
                        weekDate = day.dateWeek
                    }
                }
                listener = MonthTitleAdapter.OnItemClickListener { _, position -> pager.currentItem = position }
            }
        }
        // A missing or unmatched date gives -1, which coerceAtLeast turns into 0. For example,
        // with arg_date "03/05" and no such day, the first tab is selected.
        val selected = days.indexOfFirst { it.dateMonth == date }.coerceAtLeast(0)
        pager.currentItem = selected
        // Calling the indicator directly keeps it in step even when the pager's item does not
        // change and so no page-change callback fires.
        indicator.onPageSelected(selected)
    }
}
