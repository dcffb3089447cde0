/*
 * Follows the widget features as a user reaches them. The path runs from MainActivity's Mine tab
 * through the 小组件 tool to the widget list, then on to the course screen and to the editor filled
 * from cached weather. It also checks that the editor's colour and alpha are saved per placed
 * widget and broadcast to that widget's provider. laidOut lays out a whole decor view so list rows
 * exist, and open checks that an intent targets the expected activity before building it. State
 * passes between steps through MMKV, CityRepository and WidgetSaver.
 */
package com.lanberia.library_weather.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.app.weather.widget.store.WidgetSaver
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.appwidget.provider.WnlChongSha41Provider
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppWidgetListTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Measures and lays out the decor view on a 1080×4000 area, tall enough for the tests' lists
     * to lay out the rows they index, up to the sixth.
     */
    private fun laidOut(activity: Activity, id: Int): RecyclerView {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return activity.findViewById(id)!!
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** As a user reaches it: the Mine tab's 小组件 tool. */
    private fun widgetList(): AppWidgetListActivity {
        MMKV.defaultMMKV().encode("sp_key_agreement", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Mine tab is found by its tag rather than by a fixed position in the navigation.
        main.navigation.getChildAt(main.navigation.items.indexOfFirst { it.tag == "mine" }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tools list must be laid out before its rows can be searched by label.
        val tools = laidOut(main, R.id.recycler_tools)
        (0 until tools.childCount).map { tools.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_label)!!.text == "小组件" }.performClick()
        return open(shadowOf(main).nextStartedActivity, AppWidgetListActivity::class.java)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun mineToolShowsTheSixWidgets() {
        val rows = laidOut(widgetList(), R.id.recycler_app_widget_list)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_widget_name)!!.text.toString() }
        assertEquals(listOf("天气 4×1", "天气 4×2", "农历宜忌 4×2", "公历日期 4×2", "农历 2×2", "冲煞 4×1"), names)
        // All six rows must also have a preview image set.
        assertTrue((0 until 6).all { rows.getChildAt(it).findViewById<ImageView>(R.id.img_widget_preview)!!.drawable != null })
    }

    @Test
    fun rightTitleButtonOpensTheCourse() {
        val list = widgetList()
        list.findViewById<View>(R.id.tv_title_right)!!.performClick()
        val course = open(shadowOf(list).nextStartedActivity, AppWidgetCourseActivity::class.java)
        val steps = ArrayList<View>()
        // The course screen shows its steps text exactly once.
        course.window.decorView.findViewsWithText(steps, course.getString(R.string.wlist_course_steps), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, steps.size)
    }

    @Test
    fun weatherItemOpensTheEditorWithTheCachedWeather() {
        CityRepository.load()
        val area = AreaEntity().apply { areaName = "成都市"; areaFullName = "四川省成都市" }
        // The city is added before MainActivity starts, so the weather tab and the widget editor
        // both work with it.
        CityRepository.addCity(area)
        val list = widgetList()
        // The weather tab keeps the city's weather for the widgets once the service answered.
        awaitMain { WidgetSaver.load(area) != null }
        val today = WidgetSaver.load(area)!!.weatherToday!!
        val rows = laidOut(list, R.id.recycler_app_widget_list)
        // Tapping row 2 (农历宜忌 4×2) starts nothing, while row 1 (天气 4×2) opens the editor.
        rows.getChildAt(2).performClick()
        assertNull(shadowOf(list).nextStartedActivity)
        rows.getChildAt(1).performClick()
        val editor = open(shadowOf(list).nextStartedActivity, AppWidgetEditActivity::class.java)
        assertEquals("成都市", text(editor, R.id.tv_city))
        assertEquals(today.weatherText, text(editor, R.id.tv_weather))
        // Temperatures show as low~high cut to whole degrees by toInt. For example, 12.7 and 20.3
        // give "12~20".
        assertEquals("${today.tempLow.toInt()}~${today.tempHigh.toInt()}", text(editor, R.id.tv_weather_temp))
        // A new editor shows an alpha of 60%.
        assertEquals("60%", text(editor, R.id.tv_alpha))
    }

    @Test
    fun savedColourAndAlphaReachThePlacedWidgets() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Two widgets are placed, and their ids become the suffixes of the MMKV keys checked
        // below.
        val chongSha = widgets.createWidget(WnlChongSha41Provider::class.java, R.layout.widget_wnl_chongsha_41)
        val weather = widgets.createWidget(WeatherWidget41Provider::class.java, R.layout.widget_weather_41)

        val editor = Robolectric.buildActivity(AppWidgetEditActivity::class.java).setup().get()
        // The second colour swatch selects #ffa631, which the preview background shows at once.
        editor.findViewById<View>(R.id.view_color_2)!!.performClick()
        // Setting the progress updates the label to "30%".
        editor.findViewById<SeekBar>(R.id.seek_alpha)!!.progress = 30
        assertEquals("30%", text(editor, R.id.tv_alpha))
        val preview = editor.findViewById<ImageView>(R.id.img_bg)!!.drawable as GradientDrawable
        assertEquals(Color.parseColor("#ffa631"), preview.color!!.defaultColor)
        editor.findViewById<View>(R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(editor.isFinishing)
        // The colour is stored as the hex string and the alpha as a float, each under a key ending
        // in the weather widget's id.
        assertEquals("#ffa631", MMKV.defaultMMKV().decodeString("cache_key_weather_app_widget_color$weather", null))
        assertEquals(30f, MMKV.defaultMMKV().decodeFloat("cache_key_weather_app_widget_alpha$weather", 0f))
        // the chong-sha widget keeps the style of its own configure screen
        assertEquals(null, MMKV.defaultMMKV().decodeString("cache_key_weather_app_widget_color$chongSha", null))
        // An update broadcast must go to WeatherWidget41Provider carrying exactly the weather
        // widget's id.
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && it.component?.className == WeatherWidget41Provider::class.java.name &&
                it.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.contentEquals(intArrayOf(weather))
        })
    }
}
