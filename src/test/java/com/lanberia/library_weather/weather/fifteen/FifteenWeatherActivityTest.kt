/*
 * Tests FifteenWeatherActivity, which pages one fragment per day for the current city. Tests reach
 * it from the home screen, through the today block or the fishing index, or build the intent
 * directly with arg_is_fish false and today's MM/dd as arg_date. The helpers read texts from the
 * fragment of the pager's current page and return null until that view exists, so await can poll
 * them. Other tests cover the error view and its retry, the cached days, and having no city.
 */
package com.lanberia.library_weather.weather.fifteen

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import backend.BackendRule
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenTabAdapter
import com.lanberia.library_weather.weather.tab.await
import com.lanberia.library_weather.weather.tab.findText
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FifteenWeatherActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        CityRepository.load()
    }

    /**
     * Adds a city under the same short and full name.
     */
    private fun keep(city: String) = CityRepository.addCity(AreaEntity().apply { areaName = city; areaFullName = city })

    private fun home(city: String): MainActivity {
        keep(city)
        // Written before the activity is built, so MainActivity reads it during setup.
        MMKV.defaultMMKV().encode("sp_key_agreement", false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Formats today plus offset days as MM/dd. Calendar rolls over month and year ends, so any
     * offset gives a valid date.
     */
    private fun day(offset: Int): String =
        SimpleDateFormat("MM/dd", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time)

    private fun open(intent: Intent) = Robolectric.buildActivity(FifteenWeatherActivity::class.java, intent).setup().get()

    private fun open() = open(Intent().setClassName(RuntimeEnvironment.getApplication(), FifteenWeatherActivity::class.java.name)
        .putExtra("arg_is_fish", false).putExtra("arg_date", day(0)))

    private fun FifteenWeatherActivity.pager() = findViewById<ViewPager>(R.id.view_pager_fifteen)!!

    /** The shown day's page. */
    private fun FifteenWeatherActivity.page(): View? =
        (pager().adapter as FifteenTabAdapter?)?.fragments?.get(pager().currentItem)?.view

    private fun FifteenWeatherActivity.text(id: Int) = page()?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun todayOpensTheCitysFifteenDaysOnToday() {
        val main = home("成都市")
        // Waits for a range such as "3~9°", with an optional minus on either bound.
        main.window.decorView.await { main.findViewById<TextView>(R.id.tv_today_temp)?.text?.matches(Regex("-?\\d+~-?\\d+°")) == true }
        val temp = main.findViewById<TextView>(R.id.tv_today_temp)!!.text.toString()
        main.findViewById<View>(R.id.today_layout)!!.performClick()

        val fifteen = open(shadowOf(main).nextStartedActivity)
        val window = fifteen.window.decorView
        window.await { fifteen.text(R.id.tv_fifteen_temp) != null }
        // 16 pages, with today at index 1, so one page comes before today.
        assertEquals(16, fifteen.pager().adapter!!.count)
        assertEquals(1, fifteen.pager().currentItem)
        assertTrue(fifteen.text(R.id.tv_fifteen_date)!!.startsWith("${day(0)} 今天"))
        // The first page shows the same range the home screen showed.
        assertEquals(temp, fifteen.text(R.id.tv_fifteen_temp))
        assertTrue(window.findText("成都市") != null)
        assertTrue(fifteen.text(R.id.tv_fifteen_sun_rise)!!.matches(Regex("日出 \\d\\d:\\d\\d")))
        assertEquals(View.GONE, fifteen.findViewById<View>(R.id.progress_fifteen)!!.visibility)
    }

    @Test
    fun tappingADayTitleShowsThatDay() {
        keep("杭州市")
        val fifteen = open()
        val window = fifteen.window.decorView
        val later = day(4)
        window.await { window.findText(later) != null }
        ((window.findText(later)!!.parent as View).parent as View).performClick()
        window.await { fifteen.text(R.id.tv_fifteen_date)?.startsWith(later) == true }
        // day(4) is page 5 because today is page 1.
        assertEquals(5, fifteen.pager().currentItem)
        // The selected day's title turns white and today's does not.
        assertEquals(Color.WHITE, (window.findText(later) as TextView).currentTextColor)
        assertTrue((window.findText(day(0)) as TextView).currentTextColor != Color.WHITE)
    }

    @Test
    fun theFishingIndexOpensFishingModeOnToday() {
        val main = home("成都市")
        val decor = main.window.decorView
        decor.await { decor.findText("钓鱼") != null }
        (decor.findText("钓鱼")!!.parent as View).performClick()

        val fifteen = open(shadowOf(main).nextStartedActivity)
        fifteen.window.decorView.await { fifteen.text(R.id.tv_fifteen_fish_level) != null }
        assertEquals(1, fifteen.pager().currentItem)
        assertTrue(fifteen.text(R.id.tv_fifteen_fish_level)!!.startsWith("钓鱼指数："))
        // In fishing mode the description starts with the city name and today's date.
        assertTrue(fifteen.text(R.id.tv_fifteen_fish_desc)!!.startsWith("成都市${day(0)}："))
        assertTrue(fifteen.text(R.id.tv_fifteen_tide)!!.contains("潮"))
    }

    @Test
    fun withoutAnAnswerTheErrorShowsAndRetryLoads() {
        keep("杭州市")
        // Points the base URL at a local port where no server answers, so the first load fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        val fifteen = open()
        val error = fifteen.findViewById<View>(R.id.tv_fifteen_error)!!
        fifteen.window.decorView.await { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, fifteen.findViewById<View>(R.id.progress_fifteen)!!.visibility)

        // Backend.start() gives the address of the running test server. Switching to it before
        // tapping the error lets the retry succeed.
        System.setProperty("api.base.url", Backend.start())
        error.performClick()
        fifteen.window.decorView.await { fifteen.text(R.id.tv_fifteen_temp) != null }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun withoutAnAnswerTheCachedDaysStay() {
        keep("杭州市")
        // The cache key is the city name plus the fish flag false. Its single day, with low 3 and
        // high 9, renders as "3~9°".
        MMKV.defaultMMKV().encode("杭州市_cache_key_fifteen_false",
            "{\"list\":[{\"dateMonth\":\"${day(0)}\",\"dateWeek\":\"今天\",\"tempLow\":3,\"tempHigh\":9}]}")
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        val fifteen = open()
        // Waits for the spinner to stop, because with a cache no error view is expected.
        fifteen.window.decorView.await { fifteen.findViewById<View>(R.id.progress_fifteen)!!.visibility == View.GONE }
        assertEquals("3~9°", fifteen.text(R.id.tv_fifteen_temp))
        assertEquals(View.GONE, fifteen.findViewById<View>(R.id.tv_fifteen_error)!!.visibility)
    }

    @Test
    fun withNoCityTheErrorShowsAndTheSpinnerStops() {
        // No city was added, so the page shows the error view and stops the spinner.
        val fifteen = open()
        fifteen.window.decorView.await { fifteen.findViewById<View>(R.id.tv_fifteen_error)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, fifteen.findViewById<View>(R.id.progress_fifteen)!!.visibility)
    }
}
