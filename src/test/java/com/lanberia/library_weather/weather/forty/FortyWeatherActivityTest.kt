/*
 * Robolectric tests for the forty-day weather screen. They drive it from the home row or launch it
 * directly, and wait with await/findText until network-loaded text is laid out. They then check
 * the month header, the seven-column calendar pages, selection shared across pages, the
 * temperature detail hand-off, and the error view with its retry. setUp keeps one city, 成都市, in
 * CityRepository, and the screen is expected to title itself with that city.
 */
package com.lanberia.library_weather.weather.forty

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendRule
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.forty.adapter.FortyCalendarPageAdapter
import com.lanberia.library_weather.weather.forty.dto.DTOForty.DTODetailItem
import com.lanberia.library_weather.weather.forty.dto.DTOForty.DTOFortyItem
import com.lanberia.library_weather.weather.tab.await
import com.lanberia.library_weather.weather.tab.findText
import com.nlf.calendar.Lunar
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FortyWeatherActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        // The repository is loaded before the city is added, so the added 成都市 joins the kept list
        // that each test's screen reads.
        CityRepository.load()
        CityRepository.addCity(AreaEntity().apply { areaName = "成都市"; areaFullName = "成都市" })
    }

    /**
     * Launches the screen by class name with an empty intent; setup() runs it through create,
     * start and resume.
     */
    private fun open(): FortyWeatherActivity {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), FortyWeatherActivity::class.java.name)
        return Robolectric.buildActivity(FortyWeatherActivity::class.java, intent).setup().get()
    }

    /**
     * Reaches a calendar page through the pager's adapter and casts the fragment's root view to
     * the grid RecyclerView, so this fails with a cast error if the page layout changes.
     */
    private fun FortyWeatherActivity.page(index: Int): RecyclerView {
        val pager = findViewById<ViewPager>(R.id.view_pager_forty)!!
        val fragment = (pager.adapter as FortyCalendarPageAdapter).getItem(index) as FortyCalendarFragment
        return fragment.view as RecyclerView
    }

    @Test
    fun theFortyRowOpensTheCitysCalendarWithTemperatureAndRain() {
        // The agreement flag is written before MainActivity is built, so the home screen starts
        // with that setting.
        MMKV.defaultMMKV().encode("sp_key_agreement", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.window.decorView
        home.await { home.findText("40日天气") != null }
        (home.findText("40日天气")!!.parent as View).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Building the activity from the intent MainActivity started carries over whatever extras
        // the row put in it.
        val forty = Robolectric.buildActivity(FortyWeatherActivity::class.java, intent).setup().get()
        val root = forty.window.decorView
        root.await { root.findText("今天") != null && root.findText("降水趋势") != null }

        assertEquals("成都市", forty.findViewById<TitleBar>(R.id.title_bar_forty)!!.mTvTitle!!.text.toString())
        val month = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so 1 is added; with MONTH 0 the header must read year + 年
        // + 1月, with no zero padding.
        assertEquals("${month.get(Calendar.YEAR)}年${month.get(Calendar.MONTH) + 1}月", forty.findViewById<TextView>(R.id.tv_forty_month)!!.text.toString())
        // At least two pages are needed, because the next-page test moves to index 1.
        assertTrue(forty.findViewById<ViewPager>(R.id.view_pager_forty)!!.adapter!!.count >= 2)
        val grid = forty.page(0)
        assertEquals(7, (grid.layoutManager as GridLayoutManager).spanCount)
        // the first cell is the Sunday of the month's first week: its lunar day (or 今天)
        val first = (grid.adapter as FortyCalendarItemAdapter).getItem(0) as DTOFortyItem
        val text = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_date)!!.text.toString()
        // The first cell shows 今天 when it is today, and otherwise that day's lunar name; the text
        // is passed as the failure message.
        assertTrue(text, text == "今天" || text == Lunar.fromDate(Date(first.timestamp)).dayInChinese)
        assertTrue(root.findText("气温趋势") != null)
        // Position 1 of the section list is the temperature trend section.
        val temp = forty.findViewById<RecyclerView>(R.id.recycler_forty)!!.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(temp.findViewById<TextView>(R.id.tv_forty_desc)!!.text.startsWith("成都市未来40天有"))
    }

    @Test
    fun theNextPageIsChosenAndADayTappedThereIsSelectedOnEveryPage() {
        val forty = open()
        val root = forty.window.decorView
        root.await { root.findText("今天") != null }
        forty.findViewById<View>(R.id.tv_forty_next)!!.performClick()
        assertEquals(1, forty.findViewById<ViewPager>(R.id.view_pager_forty)!!.currentItem)
        // The day is set to 1 before adding the month, so the add lands on the first of the next
        // month.
        val next = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        assertEquals("${next.get(Calendar.YEAR)}年${next.get(Calendar.MONTH) + 1}月", forty.findViewById<TextView>(R.id.tv_forty_month)!!.text.toString())

        val grid = forty.page(1)
        // Position 7 is the first cell of the second row of seven, so the grid must be laid out
        // that far first.
        root.await { grid.findViewHolderForAdapterPosition(7) != null }
        val day = (grid.adapter as FortyCalendarItemAdapter).getItem(7) as DTOFortyItem
        grid.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        val date = Calendar.getInstance().apply { timeInMillis = day.timestamp }
        val selected = forty.findViewById<TextView>(R.id.tv_forty_selected)!!.text.toString()
        // The label is built from the tapped item's own timestamp, as month 月 day 日 then 农历,
        // unpadded.
        assertTrue(selected, selected.startsWith("${date.get(Calendar.MONTH) + 1}月${date.get(Calendar.DAY_OF_MONTH)}日 农历"))
        // assertSame checks identity: page 0's adapter must hold, as its selected item, the very
        // object tapped on page 1.
        assertSame(day, (forty.page(0).adapter as FortyCalendarItemAdapter).selectedItem)
    }

    @Test
    fun theTemperatureDetailListsItsDays() {
        val forty = open()
        val root = forty.window.decorView
        root.await { root.findText("气温趋势") != null }
        val temp = forty.findViewById<RecyclerView>(R.id.recycler_forty)!!.findViewHolderForAdapterPosition(1)!!.itemView
        temp.findViewById<View>(R.id.tv_forty_detail)!!.performClick()
        val intent = shadowOf(forty).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val days = intent.getSerializableExtra("arg_list") as List<DTODetailItem>
        val detail = Robolectric.buildActivity(FortyDetailActivity::class.java, intent).setup().get()
        val page = detail.window.decorView
        page.await { page.findText(days[0].content!!) != null }
        // 升温 (warming) is the title expected for the temperature detail.
        assertEquals("升温详情", detail.findViewById<TitleBar>(R.id.title_bar_forty_detail)!!.mTvTitle!!.text.toString())
        assertTrue(page.findText(days[0].date!!) != null)
        // One row is expected for each day handed over in the extra.
        assertEquals(days.size, detail.findViewById<RecyclerView>(R.id.recycler_forty_detail)!!.adapter!!.itemCount)
    }

    @Test
    fun withoutAnAnswerTheErrorViewShowsAndRetryLoads() {
        // The base URL is saved so it can be restored before retrying.
        val url = System.getProperty("api.base.url")
        // Port 1 on the loopback address refuses connections, so the first load is expected to
        // fail.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        val forty = open()
        val error = forty.findViewById<View>(R.id.linear_forty_error)!!
        val root = forty.window.decorView
        root.await { error.visibility == View.VISIBLE }
        assertTrue(root.findText("40日天气加载失败") != null)
        // Restoring the address before tapping retry lets the reload reach the backend, after
        // which the error view must be GONE.
        System.setProperty("api.base.url", url)
        forty.findViewById<View>(R.id.tv_forty_retry)!!.performClick()
        root.await { root.findText("今天") != null }
        assertEquals(View.GONE, error.visibility)
    }
}
