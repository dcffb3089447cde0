/*
 * Tests AqiActivity for a city's air quality. The first test adds a city, waits for the home tab's
 * AQI text and taps it. On the opened page it checks the shown AQI, the city title, the hourly
 * chart against the service's own answer and the chart axis chosen from the highest hour. It then
 * checks that a tapped hour stays selected while the chart scrolls. The second test makes the
 * request fail and checks the page shows the AQI cached in MMKV under the city name.
 */
package com.lanberia.library_weather.weather.aqi

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import org.robolectric.RuntimeEnvironment
import android.widget.TextView
import backend.BackendRule
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.weather.widget.aqi.AqiHourView
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.tab.await
import com.lanberia.library_weather.weather.tab.findText
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AqiActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theAqiTextOpensTheCitysAqiPage() {
        // Loads the repository before adding the city the home screen will show.
        CityRepository.load()
        val city = AreaEntity().apply { areaName = "成都市"; areaFullName = "成都市" }
        CityRepository.addCity(city)
        MMKV.defaultMMKV().encode("sp_key_agreement", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.window.decorView
        home.await { main.findViewById<TextView>(R.id.tv_aqi)?.text?.isNotEmpty() == true }
        val tabAqi = main.findViewById<TextView>(R.id.tv_aqi)!!
        // The home text is the level word then the value, for example "良 88", and the AQI page
        // shows them swapped as "88 良". Fewer than two parts makes the destructuring throw.
        val (text, value) = tabAqi.text.split(" ")
        tabAqi.performClick()

        val intent = shadowOf(main).nextStartedActivity
        val aqi = Robolectric.buildActivity(AqiActivity::class.java, intent).setup().get()
        val page = aqi.window.decorView
        page.await { page.findText("$value $text") != null }
        assertEquals("成都市", aqi.findViewById<TextView>(R.id.tv_city_title)!!.text.toString())
        assertEquals(View.VISIBLE, aqi.findViewById<View>(R.id.img_back)!!.visibility)
        assertEquals(View.GONE, aqi.findViewById<View>(R.id.progress)!!.visibility)
        // the hourly chart holds the city's hours, its axis scaled to their highest value
        val hours = ApiServiceHolder.getService().queryAqi(city.convertHttpMap()).execute().body()!!.data!!.aqiHours!!
        val chart = aqi.findViewById<AqiHourView>(R.id.aqi_hour_view)!!
        assertEquals(hours.map { it.label to it.aqi }, chart.hourList.map { it.label to it.aqi })
        // The axis top is 300 when every hour is below 300 and 500 otherwise. For example, a peak
        // of 320 gives 500, as the cached case below expects.
        val top = if (hours.maxOf { it.aqi } < 300) "300" else "500"
        assertEquals(top, aqi.findViewById<TextView>(R.id.tv_coordinate_1)!!.text.toString())

        // on a narrow screen a tapped hour stays selected once the chart has scrolled to it
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 480, 4000)
        // Width of one hour's slot. A touch at step * (hour + 0.5) lands mid-slot, for example
        // hour 5 at 5.5 steps.
        val step = chart.mWidth / chart.hourList.size.toFloat()
        val scroll = aqi.findViewById<HorizontalScrollView>(R.id.hour_scroll_view)!!
        for (hour in listOf(5, 2)) { // forwards, then back
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, step * (hour + 0.5f), 10f, 0))
            // Advances the main looper by 16 ms a hundred times, about 1.6 seconds, and calls
            // computeScroll each time so the smooth scroll runs to its end.
            repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); scroll.computeScroll() }
            assertTrue(scroll.scrollX > 0)
            assertEquals(hour, chart.selectedIndex)
        }
    }

    @Test
    fun withoutAnAnswerTheCachedAqiStays() {
        CityRepository.load()
        CityRepository.addCity(AreaEntity().apply { areaName = "杭州市"; areaFullName = "杭州市" })
        MMKV.defaultMMKV().encode("杭州市_cache_key_aqi", "{\"aqiInfo\":{\"aqi\":88,\"aqiText\":\"良\"},\"aqiHours\":[{\"aqi\":88,\"label\":\"08:00\"},{\"aqi\":320,\"label\":\"09:00\"}]}")
        // Points the base URL at a local port where no server answers, so the request fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, "com.lanberia.library_weather.weather.aqi.AqiActivity")
        val aqi = Robolectric.buildActivity(AqiActivity::class.java, intent).setup().get()
        val page = aqi.window.decorView
        page.await { page.findText("88 良") != null }
        assertEquals(View.GONE, aqi.findViewById<View>(R.id.progress)!!.visibility)
        // The cached hours peak at 320, at least 300, so the axis tops at 500 with 250 as the next
        // mark.
        assertEquals("500", aqi.findViewById<TextView>(R.id.tv_coordinate_1)!!.text.toString())
        assertEquals("250", aqi.findViewById<TextView>(R.id.tv_coordinate_2)!!.text.toString())
    }
}
