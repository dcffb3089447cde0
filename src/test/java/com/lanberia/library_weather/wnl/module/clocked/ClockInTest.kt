/*
 * Drives the clock-in pages under Robolectric with the backend rule, waiting on a named condition
 * with waitFor before each step. The first case walks the whole path. The tabs appear, and the
 * first tab title depends on the hour. The ranking page's punch button opens ClockInDialog and
 * then shows the user's place, the rule dialog lists three rules, and the history page started
 * from the activity lists today's single entry. The second case recreates the activity and checks
 * that exactly one tab fragment is left visible.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.clocked.widget.ClipPagerTitleView
import com.lanberia.library_weather.wnl.module.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import weather.clockin.dialog.ClockInDialog
import weather.clockin.dialog.ClockInRuleDialog
import java.time.LocalDate
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class ClockInTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun punchShowsTheDialogTheRankingAndTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        // as the calendar tools dialog opens it
        val activity = Robolectric.buildActivity(ClockInActivity::class.java, Intent(app, ClockInActivity::class.java)).setup().get()
        waitFor("the tabs") { activity.supportFragmentManager.fragments.any { it is ClockInTabFragment } }
        // the server puts the clock-in of this time of day first
        val first = if (LocalTime.now().hour < 12) "早起" else "早睡"
        val indicator = activity.requireViewById<ViewGroup>(R.id.magic_indicator)
        // Titles are reached by position, as the indicator's first child and then that child's
        // second child, so any change to the indicator's view tree breaks this lookup.
        val titles = (indicator.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
        assertEquals(first, (titles.getChildAt(0) as ClipPagerTitleView).text)

        val tab = activity.supportFragmentManager.fragments.first { it is ClockInTabFragment }
        waitFor("the ranking pages") { tab.childFragmentManager.fragments.any { it is ClockInRankingFragment } }
        val page = tab.childFragmentManager.fragments.first { it is ClockInRankingFragment }.requireView()
        waitFor("the punch button") { page.requireViewById<View>(R.id.rel_clock_in).visibility == View.VISIBLE }
        page.requireViewById<View>(R.id.rel_clock_in).performClick()
        waitFor("the punch dialog") { ShadowDialog.getLatestDialog() is ClockInDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // After a first punch the streak reads one day, and the page then ranks the user first
        // under the name 我.
        assertEquals("连续打卡1天", dialog.requireViewById<TextView>(R.id.tv_day).text.toString())
        waitFor("my place") { page.requireViewById<View>(R.id.rel_user_info).visibility == View.VISIBLE }
        assertEquals("1", page.requireViewById<TextView>(R.id.tv_user_ranking).text.toString())
        assertEquals("我", page.requireViewById<TextView>(R.id.tv_user_name1).text.toString())
        dialog.dismiss()

        activity.requireViewById<View>(R.id.img_rule).performClick()
        val rules = ShadowDialog.getLatestDialog()
        assertTrue(rules is ClockInRuleDialog)
        // The rules fill in after the dialog shows, so the test waits for three rows.
        waitFor("the rules") { rules.requireViewById<RecyclerView>(R.id.recycler).childCount == 3 }

        activity.requireViewById<View>(R.id.img_history).performClick()
        val history = Robolectric.buildActivity(ClockInHistoryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = history.requireViewById<RecyclerView>(R.id.recycler)
        waitFor("the history") { list.childCount == 1 }
        // The single history row's date is today in ISO form, yyyy-MM-dd.
        assertEquals(LocalDate.now().toString(), list.getChildAt(0).requireViewById<TextView>(R.id.tv_date).text.toString())
    }

    @Test
    fun aRecreatedPageShowsOneTab() {
        val page = Robolectric.buildActivity(ClockInActivity::class.java).setup()
        waitFor("the tabs") { page.get().supportFragmentManager.fragments.any { it is ClockInTabFragment } }
        // After recreation the fragment manager may hold a restored tab fragment as well as a
        // newly added one; the check counts only the fragments not hidden, and exactly one must
        // be.
        page.recreate()
        val indicator = page.get().requireViewById<ViewGroup>(R.id.magic_indicator)
        waitFor("the tabs again") { indicator.childCount > 0 }
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it is ClockInTabFragment && !it.isHidden })
    }
}
