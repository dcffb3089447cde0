/*
 * Exercises the period-tracking pages without a backend. choose() opens a setting row's picker
 * dialog, sets its NumberPicker, confirms, and idles the main looper so the choice is applied
 * before anything is asserted. The tests show that choices are persisted, because a newly built
 * settings activity reads them back. The cycle page refreshes on resume, and its switch records
 * today as the last period start, from which the next one is predicted by the cycle length.
 */
package com.lanberia.library_weather.wnl.module.menstruation

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationActivity
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationSettingActivity
import com.lanberia.library_weather.wnl.module.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MenstruationTest {
    /**
     * The row's click is expected to show an AlertDialog whose whole view is a NumberPicker. The
     * value set is the picker's index, not a day count: the test expects index 6 on the day row to
     * read "7天" and index 10 on the cycle row to read "30天".
     */
    private fun choose(row: View, index: Int) {
        row.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as NumberPicker).value = index
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the confirm click, so the saved value and the row text are
        // updated before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setPeriodAndCycleAndSeeThemOnTheCyclePage() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MenstruationActivity::class.java, Intent(app, MenstruationActivity::class.java)).setup()
        val page = controller.get()
        val length = page.requireViewById<TextView>(R.id.tv_menstruation_length)
        // These are the defaults shown before anything is set: 5 days of period and a 28-day
        // cycle.
        assertEquals("经期5天  周期28天", length.text.toString())

        page.requireViewById<View>(R.id.tv_title_right).performClick()
        val settings = Robolectric.buildActivity(MenstruationSettingActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        choose(settings.requireViewById(R.id.rel_menstruation_day), 6)
        choose(settings.requireViewById(R.id.rel_menstruation_cycle), 10)
        assertEquals("7天", settings.dayText?.text.toString())
        // the keys read back
        val reopened = Robolectric.buildActivity(MenstruationSettingActivity::class.java).setup().get()
        assertEquals("30天", reopened.cycleText?.text.toString())

        // Pausing and resuming through the controller makes the page read the new settings again.
        controller.pause().resume()
        assertEquals("经期7天  周期30天", length.text.toString())
        page.requireViewById<View>(R.id.switch_menstruation).performClick()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val today = Calendar.getInstance()
        waitFor("today recorded") { page.requireViewById<TextView>(R.id.tv_menstruation_last).text.endsWith(day.format(today.time)) }
        // The expected start is today plus the 30-day cycle set above. Only the text before " 至"
        // is compared, because the page shows a range.
        today.add(Calendar.DAY_OF_MONTH, 30)
        val next = page.requireViewById<TextView>(R.id.tv_menstruation_next).text.toString()
        assertEquals("下次预计：" + day.format(today.time), next.substringBefore(" 至"))
    }

    @Test
    fun theHomeSwitchTurnedOffStaysOffWithABoxChecked() {
        // Starts from the stored state: checking the box leaves the home switch on.
        val settings = Robolectric.buildActivity(MenstruationSettingActivity::class.java).setup().get()
        settings.allCheckBox!!.isChecked = true
        assertTrue(settings.homeSwitch!!.opened)
        settings.homeSwitch!!.performClick()
        // A new instance shows the box still checked and the switch still off, so the two settings
        // are stored separately.
        val reopened = Robolectric.buildActivity(MenstruationSettingActivity::class.java).setup().get()
        assertTrue(reopened.allCheckBox!!.isChecked)
        assertFalse(reopened.homeSwitch!!.opened)
    }
}
