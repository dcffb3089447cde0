/*
 * Checks the date calculator's three pages under Robolectric: days between two dates, a date plus
 * or minus a number of days, and solar–lunar conversion. Before each test, an activity class
 * carrying the almanac route is registered with the package manager and ARouter is initialised.
 * Tapping a result then starts that class, and the test reads both the started component and the
 * date DateManager holds. page moves the view pager to an index and waits for that page's
 * fragment, and pick drives the date picker with a 1-based month.
 */
package com.lanberia.library_weather.wnl.module.datecalculate

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.data.manager.DateManager
import com.lanberia.library_weather.wnl.module.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.lanberia.library_weather.wnl.model.SelectedDate
import com.nlf.calendar.Solar
import java.net.URLClassLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Stands for the almanac page under its route, to see what the calculator starts. */
@Route(path = "/wnl/almanacTab")
class AlmanacRouteProbe : Activity()

@RunWith(RobolectricTestRunner::class)
class DateCalculatorTest {
    private lateinit var activity: CalculateDateActivity

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The probe is made known to the package manager before ARouter.init, so the
        // /wnl/almanacTab route can start it in this test process.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = AlmanacRouteProbe::class.java.name
            packageName = app.packageName
        })
        ARouter.init(app)
        // as the calendar tools open it
        activity = Robolectric.buildActivity(CalculateDateActivity::class.java, Intent(app, CalculateDateActivity::class.java))
            .setup().get()
    }

    private fun page(index: Int, type: Class<out Fragment>): View {
        activity.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager_calculate_date).currentItem = index
        // The fragment appears only after the page change, so the test waits until one of the
        // given type exists and returns the first match's view.
        waitFor("page $index") { activity.supportFragmentManager.fragments.any(type::isInstance) }
        return activity.supportFragmentManager.fragments.first(type::isInstance).requireView()
    }

    private fun pick(row: View, year: Int, month: Int, day: Int) {
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.setSelectedCalendar(Calendar.getInstance().apply { set(year, month - 1, day) })
        dialog.requireViewById<View>(R.id.tv_confirm).performClick()
    }

    private fun text(page: View, id: Int) = page.requireViewById<TextView>(id).text.toString()

    /**
     * Taps the result, then expects the probe to have been started and DateManager's selected day,
     * as yyyy-MM-dd, to equal the given date.
     */
    private fun assertAlmanacOpensOn(page: View, date: String) {
        page.requireViewById<View>(R.id.rel_result).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AlmanacRouteProbe::class.java.name, started.component?.className)
        assertEquals(date, DateManager.getInstance().selected!!.formatDate("yyyy-MM-dd"))
    }

    @Test
    fun daysBetweenTwoDates() {
        val page = page(0, CalculateBetweenDateFragment::class.java)
        // opened, it starts on today with its week day, even as the first screen after start (a fresh
        // copy of the library, whose texts no earlier screen has loaded)
        assertEquals(SimpleDateFormat("yyyy.MM.dd/EEE", Locale.CHINA).format(Date()), text(page, R.id.tv_start_time))
        // Loads SelectedDate and Solar again from their own locations in a new class loader with
        // no parent, so their statics start over as on a first screen; weekText must still give
        // today's week day.
        val fresh = URLClassLoader(listOf(SelectedDate::class.java, Solar::class.java).map {
            ClassLoader.getSystemClassLoader().loadClass(it.name).protectionDomain.codeSource.location }.toTypedArray(), null)
        val today = fresh.loadClass(SelectedDate::class.java.name).getDeclaredConstructor().newInstance()
        assertEquals(SimpleDateFormat("EEE", Locale.CHINA).format(Date()), today.javaClass.getMethod("weekText").invoke(today))
        pick(page.requireViewById(R.id.rel_start_time), 2024, 1, 1)
        pick(page.requireViewById(R.id.rel_end_time), 2024, 3, 1)
        assertEquals("2024.01.01/周一", text(page, R.id.tv_start_time))
        // From 2024-01-01 to 2024-03-01 is 31 + 29 = 60 days, because 2024 is a leap year.
        assertEquals("60", text(page, R.id.tv_result))
    }

    @Test
    fun dateAddDaysOpensThatDaysAlmanac() {
        val page = page(1, CalculatePlusOrMinusFragment::class.java)
        pick(page.requireViewById(R.id.rel_start_time), 2024, 1, 31)
        // no number of days: the code shows no result
        page.requireViewById<View>(R.id.bt_query).performClick()
        assertEquals(View.GONE, page.requireViewById<View>(R.id.rel_result).visibility)
        page.requireViewById<EditText>(R.id.et_day).setText("30")
        page.requireViewById<View>(R.id.bt_query).performClick()
        // 2024-01-31 plus 30 days: 29 days reach 29 February and one more lands on 2024-03-01, a
        // Friday, lunar 正月廿一.
        assertEquals("2024.3.1 周五 正月廿一", text(page, R.id.tv_result))
        // Checking the forward button recalculates without another query tap: 30 days before
        // 2024-01-31 is 2024-01-01.
        page.requireViewById<RadioGroup>(R.id.rg_type).check(R.id.rb_forward)
        assertEquals("2024.1.1 周一 冬月二十", text(page, R.id.tv_result))
        assertAlmanacOpensOn(page, "2024-01-01")
    }

    @Test
    fun solarToLunarAndBack() {
        val page = page(2, CalculateSolarAndLunarFragment::class.java)
        pick(page.requireViewById(R.id.rel_start_time), 2024, 2, 10)
        // Solar 2024-02-10 is 正月初一 of 甲辰, the dragon year.
        assertEquals("2024(甲辰龙年) 正月初一", text(page, R.id.tv_result))
        // Switching to lunar-to-solar keeps the picked day but shows it as a lunar date on the
        // start row, with 2024年2月10日, a Saturday, as the result.
        page.requireViewById<RadioGroup>(R.id.rg_type).check(R.id.rb_lunar_to_solar)
        assertEquals("2024年正月初一/周六", text(page, R.id.tv_start_time))
        assertEquals("2024年2月10日", text(page, R.id.tv_result))
        assertAlmanacOpensOn(page, "2024-02-10")
    }
}
