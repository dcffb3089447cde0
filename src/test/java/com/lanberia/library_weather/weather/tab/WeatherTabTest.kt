/*
 * Helpers and Robolectric tests for the home weather tab. findText searches the view tree depth
 * first for an exact, shown text, and await lays the window out at a fixed size before each check,
 * so both are used while waiting on network-loaded content. The tests cover choosing a first city
 * through the city menu and picker, paging and managing two cities, locating with and without
 * permission, the life-index dialog and voice playback. Every test starts from a loaded
 * CityRepository and a cleared speaking flag, and the location override is removed after each
 * test.
 */
package com.lanberia.library_weather.weather.tab

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.app.weather.voice.AppSettings
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_weather.R
import com.lanberia.library_weather.permission.LocationServiceDialog
import com.lanberia.library_weather.weather.city.SelectCityActivity
import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.tab.adapter.FifteenChartRecyclerAdapter
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import app.weather.astro.CelestialBody
import app.weather.astro.GeoLocation
import app.weather.astro.riseset.RiseSetCalculator
import app.weather.dialog.WeatherDialog
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Calendar
import java.util.TimeZone

/** Lays the window out and finds the first view (depth first) that holds the text. */
fun View.findText(text: String): View? {
    // isShown also needs all ancestors to be visible, so text inside a hidden parent is not found.
    if (this is TextView && this.text.toString() == text && isShown) return this
    // Children are tried in order and the first match in any subtree is returned, so the earliest
    // match in drawing order wins.
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/**
 * Each check first measures the view at exactly 1080 by 4000 pixels and lays it out at that size.
 * This makes RecyclerViews bind their rows and gives isShown a laid-out tree before done() runs.
 */
fun View.await(done: () -> Boolean) = awaitMain {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    done()
}

@RunWith(RobolectricTestRunner::class)
class WeatherTabTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        CityRepository.load()
        // Cleared before each test because the voice test ends by asserting this flag is false.
        AppSettings.isSpeaking = false
    }

    @After
    fun tearDown() {
        // System properties last for the whole JVM, so the location override set by the location
        // tests is removed to keep it from reaching later tests.
        System.clearProperty("amap.location")
    }

    private fun start(): MainActivity {
        MMKV.defaultMMKV().encode("sp_key_agreement", false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Throws ClassCastException if no fragment is tagged weather.
     */
    private fun tab(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag("weather") as WeatherTabFragment

    private fun keep(name: String) = CityRepository.addCity(AreaEntity().apply { areaName = name; areaFullName = name })

    @Test
    fun firstRunPicksAHotCityAndTheTabShowsItsWeather() {
        val main = start()
        val binding = tab(main).binding!!
        // With no kept city, the tab shows its no-city panel.
        assertEquals(View.VISIBLE, binding.relNoCity.visibility)
        binding.btSelectCityWithUser.performClick()
        assertEquals(SlidingMenuCityActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The menu is built fresh rather than from the started intent; the test only needs its add
        // button.
        val menu = Robolectric.buildActivity(SlidingMenuCityActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.weather_city_add)!!.performClick()
        val toPicker = shadowOf(menu).nextStartedActivity
        val picker = Robolectric.buildActivity(SelectCityActivity::class.java, toPicker).setup().get()
        val root = picker.window.decorView
        root.await { root.findText("深圳市") != null }
        root.findText("深圳市")!!.performClick()
        // Picking a city sends the user back to MainActivity and finishes the picker.
        assertEquals(MainActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        assertTrue(picker.isFinishing)

        val home = main.window.decorView
        // 明天 (tomorrow) appearing means the forecast has loaded.
        home.await { home.findText("明天") != null }
        assertEquals("深圳市", binding.tvCity.text.toString())
        assertEquals(View.GONE, binding.relNoCity.visibility)
        val weather = main.findViewById<TextView>(R.id.tv_weather_text)!!.text.toString()
        assertTrue(weather, weather.isNotEmpty())
        assertTrue(home.findText("40日天气") != null)
        // the sunrise and sunset shown are when the sun stands on Shenzhen's horizon today
        for (id in listOf(R.id.tv_sun_rise, R.id.tv_sun_set)) {
            // The shown time is read as H:mm and split into hour and minute numbers.
            val (hour, minute) = main.findViewById<TextView>(id)!!.text.split(":").map { it.toInt() }
            // Today's local date is combined with the shown hour and minute in GMT+8; clear()
            // first zeroes the seconds and milliseconds.
            val at = Calendar.getInstance().let { today ->
                Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).apply { clear(); set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), hour, minute) }
            }
            // -0.83 degrees is the standard solar altitude at rise and set (refraction plus the
            // sun's half-width). Rounding the shown time to the minute moves the sun a fraction of
            // a degree, hence the 0.5 tolerance.
            assertEquals(-0.83, RiseSetCalculator.computeRiseSet(CelestialBody.SUN, at, GeoLocation(22.54, 114.06)).altitude, 0.5)
        }
    }

    @Test
    fun aFifteenDayCellReboundToThePastDayIsNotSelected() {
        val adapter = FifteenChartRecyclerAdapter()
        // Two items with types 1 and 2 are bound in turn into the same holder.
        adapter.setData(listOf(1, 2).map { DTOWeather.DTOWeatherFifteen().apply { type = it } })
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertTrue(holder.itemView.isSelected)
        // Reusing the holder shows that the selected state is set on every bind, not kept from the
        // earlier one.
        adapter.onBindViewHolder(holder, 1)
        assertFalse(holder.itemView.isSelected)
    }

    @Test
    fun twoCitiesSwipeAndTheCityListSwitchesDeletesAndSetsTheDefault() {
        keep("北京市")
        keep("杭州市")
        // The first kept city is made current, so the first page must show 北京市.
        CityRepository.setCurrentArea(CityRepository.getCityList()!![0])
        val main = start()
        val binding = tab(main).binding!!
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, binding.viewPageWeather.adapter!!.count)
        assertEquals("北京市", binding.tvCity.text.toString())
        // Moving the pager to index 1 must also change the repository's current area.
        binding.viewPageWeather.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("杭州市", binding.tvCity.text.toString())
        assertEquals("杭州市", CityRepository.getCurrentArea()!!.areaName)

        // The menu activity shares CityRepository with the running MainActivity, so its actions
        // show up in the home binding.
        val menu = Robolectric.buildActivity(SlidingMenuCityActivity::class.java).setup().get()
        val list = menu.findViewById<RecyclerView>(R.id.weather_city_list)!!
        list.await { list.childCount == 2 }
        // Tapping the 北京市 row switches the home tab back to it.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("北京市", binding.tvCity.text.toString())
        list.getChildAt(1).findViewById<View>(R.id.tv_default_setting)!!.performClick()
        assertTrue(CityRepository.getCityList()!![1].isDefault)
        // Deleting row 0 (北京市) must leave 杭州市 on screen and one pager page.
        list.getChildAt(0).findViewById<View>(R.id.img_weather_del)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, CityRepository.getCityCount())
        assertEquals("杭州市", binding.tvCity.text.toString())
        assertEquals(1, binding.viewPageWeather.adapter!!.count)
    }

    @Test
    fun locatingWithThePermissionAddsTheLocatedCity() {
        // Both the permission and the location mode setting are provided, so location can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        // The override gives latitude, longitude and a district name. The retry is expected to add
        // 南山区 as a location city.
        System.setProperty("amap.location", "22.54,113.93,南山区")
        val main = start()
        val binding = tab(main).binding!!
        binding.btRetryLocation.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("南山区", binding.tvCity.text.toString())
        assertEquals(View.VISIBLE, binding.imgCityLocation.visibility)
        assertTrue(CityRepository.getCurrentArea()!!.isLocationCity)
    }

    @Test
    fun locatingWithoutThePermissionShowsTheTipAndThenTheSettingsGuide() {
        System.setProperty("amap.location", "22.54,113.93,南山区")
        val main = start()
        val tab = tab(main)
        // Without the permission, the tab shows the tip 未开启定位权限 >>.
        assertEquals("未开启定位权限 >>", tab.binding!!.tvTitleTips.text.toString())
        tab.binding!!.btRetryLocation.performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        // A denial with request code 4 is delivered straight to the fragment, and no city may be
        // added.
        tab.onRequestPermissionsResult(4, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, CityRepository.getCityCount())
        assertEquals(View.VISIBLE, tab.binding!!.tvTitleTips.visibility)
        tab.binding!!.tvTitleTips.performClick()
        // Tapping the tip opens the location service dialog.
        assertTrue(ShadowDialog.getLatestDialog() is LocationServiceDialog)
    }

    @Test
    fun lifeIndexOpensItsDialogAndTheVoiceButtonSpeaks() {
        keep("成都市")
        val main = start()
        val home = main.window.decorView
        // The wait lasts until 钓鱼 shows, so the life index cards have loaded before 穿衣 is tapped
        // through its parent row.
        home.await { home.findText("钓鱼") != null }
        (home.findText("穿衣")!!.parent as View).performClick()
        val dialog = ShadowDialog.getLatestDialog() as WeatherDialog
        assertEquals("穿衣", dialog.titleView.text.toString())
        assertTrue(dialog.contentView.text.startsWith("成都市今日穿衣指数"))
        dialog.confirmButton.performClick()

        // After the dialog is confirmed, the VIP guide layout is visible.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.vip_guide_layout)!!.visibility)
        main.findViewById<View>(R.id.img_voice)!!.performClick()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test calls the engine's init listener with SUCCESS itself, so the queued speech is
        // sent.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        val spoken = engine.lastSpokenText
        assertTrue(spoken, spoken.startsWith("成都市今天"))
        // the stand-in engine finishes at once: the player is idle again
        assertFalse(AppSettings.isSpeaking)
    }
}
