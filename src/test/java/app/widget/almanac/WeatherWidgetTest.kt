/*
 * Robolectric tests for two weather widgets that are fed from the weather the app itself loads.
 * setUp loads the city list and adds one city. loadWeatherTab starts MainActivity with the
 * agreement key set to false, waits until WidgetSaver holds data for that city, and returns the
 * weather page's cached copy. The 41 widget is placed before loading and must update. The 42
 * widget is placed after loading and must read the cache.
 */
package app.widget.almanac

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import backend.BackendRule
import com.app.weather.widget.store.WidgetSaver
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.appwidget.provider.WeatherWidget42Provider
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.tab.WeatherPageFragment
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest {
    @get:Rule
    val backend = BackendRule()
    private val manager get() = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
    private lateinit var area: AreaEntity

    @Before
    fun setUp() {
        CityRepository.load()
        area = AreaEntity().apply { areaName = "杭州市"; areaFullName = "浙江省杭州市" }
        // This same AreaEntity instance is later the key for WidgetSaver.load and cachedWeather.
        CityRepository.addCity(area)
    }

    /** Opens the app; the weather tab loads the current city's weather and keeps it. */
    private fun loadWeatherTab(): DTOWeather {
        // false is the value AppStartTest finds after agreeing, so this start goes past the
        // agreement dialog.
        MMKV.defaultMMKV().encode("sp_key_agreement", false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until WidgetSaver has saved weather for the area, the point at which widgets can
        // render it.
        awaitMain { WidgetSaver.load(area) != null }
        return WeatherPageFragment.cachedWeather(area)!!
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun placed41WidgetShowsTheCityWeatherOnceTheTabLoadedIt() {
        val id = manager.createWidget(WeatherWidget41Provider::class.java, R.layout.widget_weather_41)
        // Before any weather exists, the widget shows the placeholder --°.
        assertEquals("--°", text(manager.getViewFor(id), R.id.tv_weather_temp))
        val now = loadWeatherTab().weatherRealTime!!
        // The same placed widget id is read again after loading, so the load must have pushed an
        // update to it.
        val view = manager.getViewFor(id)
        // Temperatures are truncated with toInt; for example, 23.7 shows as 23°.
        assertEquals("${now.temperature.toInt()}°", text(view, R.id.tv_weather_temp))
        assertEquals(now.weatherText, text(view, R.id.tv_weather))
        assertEquals("杭州市", text(view, R.id.tv_weather_city))
    }

    @Test
    fun new42WidgetShowsTodayAndTheNextDaysFromTheCache() {
        val weather = loadWeatherTab()
        // This widget is created after loading, so its first render must come from the cached
        // weather.
        val view = manager.getViewFor(manager.createWidget(WeatherWidget42Provider::class.java, R.layout.widget_weather_42))
        val today = weather.weatherToday!!
        val tomorrow = weather.weatherTomorrow!!
        // The after-tomorrow slot is expected to show element 3 of weatherFifteen.
        val after = weather.weatherFifteen!![3]
        assertEquals("${today.tempLow.toInt()}~${today.tempHigh.toInt()}°", text(view, R.id.tv_today_temp))
        assertEquals("${tomorrow.tempLow.toInt()}~${tomorrow.tempHigh.toInt()}°", text(view, R.id.tv_tomorrow_temp))
        assertEquals("${after.tempLow.toInt()}~${after.tempHigh.toInt()}°", text(view, R.id.tv_after_tomorrow_temp))
        assertEquals("${weather.weatherRealTime!!.temperature.toInt()}°", text(view, R.id.tv_weather_temp))
    }
}
