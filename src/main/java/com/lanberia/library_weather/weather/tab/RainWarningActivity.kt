/*
 * Fills a read-only screen once, in onCreate, from the weather WeatherPageFragment last cached for
 * the current city; nothing is fetched here. With no current city or no cache, minute is null. The
 * title then falls back to the rain wording with an empty name, the description to rain_none, and
 * the chart and range lines stay empty.
 */
package com.lanberia.library_weather.weather.tab

import android.os.Bundle
import android.widget.TextView
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.widget.RainMinuteChart

/**
 * The current city's rain or snow over the next two hours, from the weather its page last kept:
 * the description, the minute chart and the intensity ranges.
 */
class RainWarningActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rain_warning)
        findViewById<android.view.View>(R.id.img_back)!!.setOnClickListener { finish() }
        val area = CityRepository.getCurrentArea()
        val minute = area?.let { WeatherPageFragment.cachedWeather(it) }?.weatherMinute
        findViewById<TextView>(R.id.tv_title)!!.text =
            getString(if (minute?.isSnow == true) R.string.rain_title_snow else R.string.rain_title_rain, area?.areaName ?: "")
        findViewById<TextView>(R.id.tv_rain_desc)!!.text = minute?.description ?: getString(R.string.rain_none)
        val ranges = minute?.range.orEmpty()
        // No probability list is passed, so the chart draws precipitation; each range's min goes
        // in as a level, which also sets the chart's scale.
        findViewById<RainMinuteChart>(R.id.rain_chart)!!.setRainData(minute?.precipitation, null, ranges.map { it.min })
        findViewById<TextView>(R.id.tv_rain_range)!!.text =
            ranges.joinToString("\n") { getString(R.string.rain_range, it.desc ?: "", it.min) }
    }
}
