/*
 * Runs the app's MainActivity under Robolectric, opens its calendar tab and checks the rows of the
 * tab's RecyclerView, each named by its view-type number. start builds the activity, taps the
 * navigation item tagged calendar and drains the main looper; by default it then polls until type
 * 1012 appears. layout forces a tall exact measure so rows far down the list get view holders.
 * types maps each adapter position to its view type, row turns a type into that row's view, and
 * text reads a TextView by id. Other cases follow the tab out to notes, the date picker, tools,
 * the festival page, the solar-term list, news and a notification.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.calendar.dialog.CalendarToolsDialog
import app.calendar.dialog.WeekFirstDayDialog
import app.modules.weather.almanac.module.calendar.CalendarDataManager
import app.modules.weather.almanac.module.calendar.model.item.HistoryController
import backend.BackendRule
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.AppFlags
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.SolarListAdapter
import com.lanberia.library.ad.content.news.CustomNewListFragment
import com.lanberia.library.ad.content.news.adapter.dto.DTOBaiduProxy
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.pray.PrayGodDetailActivity
import com.lanberia.library_weather.wnl.module.pray.settle
import com.lanberia.library_weather.wnl.module.pray.started
import com.lanberia.notepad.db.NotepadDatabase
import com.lanberia.notepad.module.notepad.ui.NotepadEditActivity
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Set by each call to start; the tests use them to drive the page, pause and resume it, and
     * read the intents it starts.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    /**
     * Clears every notepad table before each test, so the notes row, type 1010, stays absent until
     * a test writes a note.
     */
    @Before
    fun noNotes() = NotepadDatabase.getInstance().clearAllTables()

    /** Starts the app (agreement given) on the calendar tab and waits for the backend's rows. */
    private fun start(waitForData: Boolean = true): RecyclerView {
        // Written before setup so the value is in place when MainActivity is created.
        MMKV.defaultMMKV().encode("sp_key_agreement", false)
        // Selects today before the tab is built, so the checks on today's title and rows hold even
        // after a date was picked elsewhere.
        CalendarDataManager.getInstance().selectToday()
        // Cleared so it is built anew on next use; the no-answer case sets api.base.url just
        // before calling start for that reason.
        app.modules.weather.api.WeatherApi.WeatherApiHolder.instance = null // made per backend address
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The index comes from the items list but is used on the navigation's child views, so both
        // must keep the same order.
        activity.navigation.getChildAt(activity.navigation.items.indexOfFirst { it.tag == "calendar" }).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_calendar)
        // Passing false skips this wait, for cases where there is no backend answer or its rows
        // are not needed.
        if (waitForData) awaitMain { types(list).contains(1012) }
        layout(list)
        return list
    }

    /**
     * Uses exactly 1080 by 40000 pixels, so the list lays out rows far below a phone screen; the
     * tests call it again whenever the rows change.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
    }

    private fun types(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).map { list.adapter!!.getItemViewType(it) }

    /**
     * indexOf gives -1 for an absent type, and the holder is null for a row not yet laid out, so
     * either case throws here; call layout first.
     */
    private fun row(list: RecyclerView, type: Int): View = list.findViewHolderForAdapterPosition(types(list).indexOf(type))!!.itemView

    private fun text(view: View, id: Int) = view.requireViewById<TextView>(id).text.toString()

    @Test
    fun tabShowsTodayAndItsRows() {
        val list = start()
        val today = Date()
        assertEquals(SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(today), text(activity.window.decorView, R.id.tv_title_date))
        // All twelve rows in order when the backend answers; the no-answer case below keeps only
        // 1000, 1001, 2000, 1009 and 1011.
        assertEquals(listOf(1000, 2001, 1001, 2000, 1009, 2002, 1011, 1008, 1006, 1002, 1012, 1005), types(list))
        // today is selected: no 今 button
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.img_today).visibility)
        val lunar = Solar.fromDate(today).lunar
        assertEquals("农历${lunar.monthInChinese}月${lunar.dayInChinese}", text(row(list, 1009), R.id.tv_lunar))
        assertTrue(text(row(list, 1009), R.id.tv_yi).startsWith("宜 " + lunar.dayYi[0]))
        assertEquals(15, text(row(list, 1000), R.id.tv_row_text).lines().size)
        // history of the day from the backend
        val history = row(list, 1012).requireViewById<RecyclerView>(R.id.recycler_row)
        layout(history)
        // The history row is a nested list that needs its own layout pass; two items are expected
        // from the backend rule.
        assertEquals(2, history.adapter!!.itemCount)
        assertTrue(text(history.getChildAt(0), R.id.tv_title).endsWith("一百年前的今天"))
        history.getChildAt(0).performClick()
        // Only the history?date= part of the arg_url extra is checked, not the date itself.
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("arg_url")!!.contains("history?date="))
        // today's sign from the backend; its icon opens the sign's page
        val sign = com.lanberia.library_weather.wnl.module.constellation.ConstellationHelper.getCurrentConstellation()
        assertTrue(text(row(list, 1002), R.id.tv_desc).startsWith(sign + "20"))
        row(list, 1002).requireViewById<View>(R.id.img_constellation).performClick()
        // The sign icon passes the sign as arg_tag, the same extra the constellation test starts
        // its tab page with.
        assertEquals(sign, shadowOf(activity).nextStartedActivity.getStringExtra("arg_tag"))
        // the pray row's 请财神 opens 财神's page
        val pray = row(list, 1008).requireViewById<RecyclerView>(R.id.recycler_row)
        layout(pray)
        pray.getChildAt(0).performClick()
        val god = started<PrayGodDetailActivity>()
        settle { text(god.window.decorView, R.id.tv_name) == "财神" }
    }

    @Test
    fun aNoteWrittenInTheNotesShowsTheNotesRow() {
        val list = start()
        assertFalse(types(list).contains(1010))
        Robolectric.buildActivity(NotepadEditActivity::class.java).setup().get().apply {
            requireViewById<EditText>(R.id.et_notepad_title).setText("买菜")
            // Tapping the title bar's right text is the save step that the later checks depend on.
            requireViewById<TitleBar>(R.id.title_bar_notepad_edit).mTvRight!!.performClick()
        }
        // back from the notes, the tab loads its rows anew
        controller.pause().resume()
        awaitMain { types(list).contains(1010) }
        // The notes row is placed right after type 2000 and ahead of 1009.
        assertEquals(listOf(1000, 2001, 1001, 2000, 1010, 1009), types(list).take(6))
        // the row shows the note's title; a tap opens the note in the edit page
        layout(list)
        val notes = row(list, 1010).requireViewById<RecyclerView>(R.id.recycler_row)
        layout(notes)
        assertEquals("买菜", text(notes.getChildAt(0), R.id.tv_festival_name))
        assertEquals("记事", text(notes.getChildAt(0), R.id.tv_festival_type))
        notes.getChildAt(0).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(NotepadEditActivity::class.java.name, edit.component!!.className)
        // The entity extra carries the note as a Serializable NotepadEntity, so its title is read
        // straight off the intent.
        assertEquals("买菜", (edit.getSerializableExtra("entity") as com.lanberia.notepad.db.entity.NotepadEntity).title)
    }

    @Test
    fun pickingAnotherDateMovesTheRows() {
        val list = start()
        activity.requireViewById<View>(R.id.linear_title_date).performClick()
        // The listener is called directly instead of through the picker's views; month 0 is
        // January, as the title check after it shows.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.datePickerListener!!.onDateSelected(picker, DatePickerDialog.DateResult(2024, 0, 1, DatePickerDialog.CalendarType.SOLAR))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        layout(list)
        assertEquals("2024年01月01日", text(activity.window.decorView, R.id.tv_title_date))
        assertEquals("农历冬月二十", text(row(list, 1009), R.id.tv_lunar))
        assertEquals("2024年1月", text(row(list, 1001), R.id.tv_month_title))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.img_today).visibility)
        // a tapped day of the month grid becomes the selected day; 2024-01-01 is a Monday, Sunday first: cell 7 + 1 + 14
        row(list, 1001).requireViewById<GridLayout>(R.id.grid_month).getChildAt(7 + 1 + 14).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("2024年01月15日", text(activity.window.decorView, R.id.tv_title_date))
        activity.requireViewById<View>(R.id.img_today).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date()), text(activity.window.decorView, R.id.tv_title_date))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.img_today).visibility)
    }

    @Test
    fun weekFirstDayChosenInItsDialogOrdersTheMonth() {
        val list = start()
        val dialog = WeekFirstDayDialog(activity)
        dialog.show()
        dialog.requireViewById<View>(R.id.rel_mon).performClick()
        assertFalse(dialog.isShowing)
        // The today button is clicked even while hidden, since performClick ignores visibility;
        // the test relies on this click to get the month grid rebuilt before reading it.
        activity.requireViewById<View>(R.id.img_today).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        layout(list)
        val grid = row(list, 1001).requireViewById<GridLayout>(R.id.grid_month)
        assertEquals("一", (grid.getChildAt(0) as TextView).text)
    }

    @Test
    fun toolsOpenTheirPages() {
        val list = start()
        activity.requireViewById<View>(R.id.img_title_notepad).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CalendarToolsDialog
        dialog.requireViewById<View>(R.id.img_clocked).performClick()
        assertEquals("com.lanberia.library_weather.wnl.module.clocked.ClockInActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(dialog.isShowing)
        val tools = row(list, 1011).requireViewById<RecyclerView>(R.id.recycler_row)
        layout(tools)
        assertEquals("日期计算", text(tools.getChildAt(3), R.id.tv_label))
        tools.getChildAt(3).performClick()
        assertEquals("com.lanberia.library_weather.wnl.module.datecalculate.CalculateDateActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun noBackendAnswerKeepsThePlaceholderRows() {
        // Points the API at an address on this machine where nothing is expected to answer; start
        // then drops the cached WeatherApi so the new address is used.
        System.setProperty("api.base.url", "http://127.0.0.1:9/")
        val list = start(waitForData = false)
        // Gives the failing requests time to end before the looper is drained and the rows are
        // read.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(1000, 1001, 2000, 1009, 1011), types(list))
    }

    @Test
    fun lunarNotificationPostsOnResumeInTheAlmanacBuild() {
        // The flag is shared, so it is set back to true in finally even if an assertion fails.
        AppFlags.is_weather_app = false
        try {
            start(waitForData = false)
            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val posted = shadowOf(manager).getNotification(2000)
            assertTrue(posted != null)
        } finally {
            AppFlags.is_weather_app = true
        }
    }

    @Test
    fun newsRowShowsTheContentServiceFeed() {
        val list = start()
        val pager = row(list, 1005).requireViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager_news)
        val fragment = (pager.adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(0) as CustomNewListFragment
        awaitMain { (fragment.recyclerView?.adapter?.itemCount ?: 0) == 10 }
        layout(fragment.recyclerView!!)
        assertEquals("频道1022第1页资讯1", text(fragment.recyclerView!!.getChildAt(0), R.id.tv_news_title))
    }

    @Test
    fun aNewsItemWithNoImageListsShowsItsThumbnail() {
        // The proxy answers getThumbUrl with one URL and every other call with null, so the only
        // image the item offers is its thumbnail.
        val item = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IBasicCPUData::class.java)) { _, method, _ ->
            if (method.name == "getThumbUrl") "http://img.news.example/t.jpg" else null
        } as IBasicCPUData
        assertEquals(listOf("http://img.news.example/t.jpg"), DTOBaiduProxy(item).getNewsImageUrls())
    }

    @Test
    fun solarTermsListTheYearsDatesAndSelect小寒() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SolarListFragment.newInstance(2025, "小寒")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.recyclerView!!
        layout(list)
        assertEquals(0, (list.adapter as SolarListAdapter).selectedPosition)
        // Only the first ten characters, the yyyy-MM-dd part, are compared; children 0, 2 and 23
        // give 2025-01-05, 2025-02-03 and 2025-12-21, so the list runs from January into late
        // December.
        assertEquals("2025-01-05", text(list.getChildAt(0), R.id.tv_solar_date).substring(0, 10))
        assertEquals("2025-02-03", text(list.getChildAt(2), R.id.tv_solar_date).substring(0, 10))
        assertEquals("2025-12-21", text(list.getChildAt(23), R.id.tv_solar_date).substring(0, 10))
    }

    @Test
    fun festivalRowMoreOpensTheFestivalPage() {
        // Cleared beside the WeatherApi instance that start clears, for the same reason.
        app.modules.weather.api.ApiService.instance = null // made per backend address
        val list = start()
        row(list, 1006).requireViewById<View>(R.id.tv_more).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val page = Robolectric.buildActivity(FestivalActivity::class.java, intent).setup().get()
        val pager = page.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        // Three page titles in order; page 2 is the holiday page used below.
        assertEquals(listOf("节日", "节气", "节假"), (0..2).map { pager.adapter!!.getPageTitle(it).toString() })
        val shown = page.supportFragmentManager.fragments.filterIsInstance<FestivalListFragment>().first()
        awaitMain { (shown.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        layout(shown.recyclerView!!)
        val first = shown.recyclerView!!.getChildAt(0)
        assertTrue(text(first, R.id.tv_festival_date).matches(Regex("\\d{4}年\\d{2}月\\d{2}日")))
        assertTrue(text(first, R.id.tv_festival_distance).let { it == "今天" || it.endsWith("天后") })
        // Switching to page 2 lets the pager create HolidayFragment, and the looper drain runs
        // that work.
        pager.currentItem = 2
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val holidays = page.supportFragmentManager.fragments.filterIsInstance<HolidayFragment>().first()
        // The test waits for non-empty year text, which must then be the current year.
        awaitMain { holidays.yearText?.text?.isNotEmpty() == true }
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals("${year}年", holidays.yearText!!.text.toString())
        // this year's public holidays, 春节 four days from 除夕; the festival list tags the next 春节 with them
        layout(holidays.recyclerView!!)
        assertEquals(listOf("元旦节", "春节", "清明节", "劳动节", "端午节", "中秋节", "国庆节"),
            (0 until holidays.recyclerView!!.childCount).map { text(holidays.recyclerView!!.getChildAt(it), R.id.tv_holiday_name) })
        // The first day of the first lunar month of this year gives 春节's solar date; for 2024 that
        // is 2月10日, as the date calculator test also shows.
        val spring = Lunar.fromYmd(year, 1, 1).solar
        assertEquals("${spring.month}月${spring.day}日", text(holidays.recyclerView!!.getChildAt(1), R.id.tv_month))
        assertEquals("4天", text(holidays.recyclerView!!.getChildAt(1), R.id.tv_holiday_numbers))
        val festivals = shown.recyclerView!!
        layout(festivals)
        val springRow = (0 until festivals.childCount).map { festivals.getChildAt(it) }.first { text(it, R.id.tv_festival_name) == "春节" }
        assertEquals("放假4天", text(springRow, R.id.tv_holiday_numbers))
    }
}
