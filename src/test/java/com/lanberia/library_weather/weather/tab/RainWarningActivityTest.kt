/*
 * Robolectric tests for the two-hour rain warning screen. One opens it from the home screen's
 * minute-rain row for a city whose forecast has minute data. The other launches it with a kept
 * city but no loaded weather and expects the no-rain text.
 */
package com.lanberia.library_weather.weather.tab

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendRule
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RainWarningActivityTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Builds a city whose short and full names are the same string.
     */
    private fun city(name: String) = AreaEntity().apply { areaName = name; areaFullName = name }

    @Test
    fun theMinuteRainOpensTheCitysRainWarning() {
        // The city search below calls the weather service synchronously for 雨城1 to 雨城40.
        // first(...) throws NoSuchElementException if none of them returns minute data, which
        // stops the test before any UI is built.
        CityRepository.load()
        // a city the weather service gives rain or snow in the next two hours today
        val wet = (1..40).map { city("雨城$it") }
            .first { ApiServiceHolder.getService().weather(it.convertHttpMap()).execute().body()?.data?.weatherMinute != null }
        CityRepository.addCity(wet)
        MMKV.defaultMMKV().encode("sp_key_agreement", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ?. lets the condition stay false while the row is not yet inflated; isShown also needs
        // every ancestor to be visible.
        main.window.decorView.await { main.findViewById<View>(R.id.rain_minute_layout)?.isShown == true }
        main.findViewById<View>(R.id.rain_minute_layout)!!.performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RainWarningActivity::class.java.name, intent.component!!.className)
        val rain = Robolectric.buildActivity(RainWarningActivity::class.java, intent).setup().get()
        val desc = rain.findViewById<TextView>(R.id.tv_rain_desc)!!.text.toString()
        assertTrue(desc, desc.startsWith(wet.areaName + "未来两小时有"))
        // The warning screen must repeat, word for word, the summary the home row showed.
        assertEquals(main.findViewById<TextView>(R.id.tv_rain_minute_desc)!!.text.toString(), desc)
        assertTrue(rain.findViewById<TextView>(R.id.tv_title)!!.text.startsWith(wet.areaName))
    }

    @Test
    fun withNoKeptWeatherItSaysNoRain() {
        CityRepository.load()
        CityRepository.addCity(city("无雨城"))
        // The screen is opened by class name without going through MainActivity, so no weather has
        // been fetched for 无雨城.
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.lanberia.library_weather.weather.tab.RainWarningActivity")
        val rain = Robolectric.buildActivity(RainWarningActivity::class.java, intent).setup().get()
        // 未来两小时无降水 is the expected text when there is no rain for the next two hours.
        assertEquals("未来两小时无降水", rain.findViewById<TextView>(R.id.tv_rain_desc)!!.text.toString())
    }
}
