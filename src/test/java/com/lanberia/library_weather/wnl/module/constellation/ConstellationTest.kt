/*
 * Checks the constellation screens under Robolectric with the backend rule. It covers the tab page
 * with its fortune pager and sign tabs, the birthday query with solar and lunar dates, and the
 * match page, opened either from the mine tab or with no extras. Screens are started through
 * launch and their text is awaited with awaitText. Dialogs are found as the latest shown dialog
 * and driven through their own views, and relaunching a screen checks what it remembers.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.content.Intent
import android.widget.RadioGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import backend.BackendRule
import com.google.android.material.tabs.TabLayout
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.R
import com.lanberia.library_weather.mine.mineTab
import com.lanberia.library_weather.mine.tapTool
import com.lanberia.library_weather.wnl.awaitText
import com.lanberia.library_weather.wnl.launch
import com.lanberia.library_weather.wnl.module.calendar.weight.ConstellationStarView
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ConstellationTest {
    @get:Rule
    val backend = BackendRule()

    private fun intent(cls: Class<*>) = Intent(RuntimeEnvironment.getApplication(), cls)

    @Test
    fun tabShowsTheSignsFortunesAndSwitchesSigns() {
        // as the calendar's constellation row opens it
        val activity = launch(ConstellationTabActivity::class.java, intent(ConstellationTabActivity::class.java).putExtra("arg_tag", "狮子座"))
        awaitText(activity, "狮子座今日整体运势")
        val fortunes = activity.requireViewById<TabLayout>(R.id.tl_fortune)
        assertEquals("今日运势", fortunes.getTabAt(0)!!.text)
        // Page 1 of the fortune pager is tomorrow; without a smooth scroll the switch happens at
        // once.
        activity.requireViewById<ViewPager2>(R.id.vp_fortune).setCurrentItem(1, false)
        awaitText(activity, "狮子座明日整体运势")

        activity.requireViewById<TabLayout>(R.id.tl_constellation).getTabAt(7)!!.select()
        awaitText(activity, "天蝎座今日整体运势")
    }

    /**
     * Opens the picker from the date row, sets the day, checks the lunar radio for a lunar
     * birthday, then confirms. The month is 1-based here and becomes Calendar's 0-based month, so
     * 8 is set as 7 for August.
     */
    private fun pick(activity: ConstellationQueryActivity, year: Int, month: Int, day: Int, lunar: Boolean) {
        activity.requireViewById<android.view.View>(R.id.rel_date).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.setSelectedCalendar(Calendar.getInstance().apply { set(year, month - 1, day) })
        if (lunar) dialog.requireViewById<RadioGroup>(R.id.rg_calendar_type).check(R.id.rb_lunar)
        dialog.requireViewById<android.view.View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun queryGivesTheSignOfTheBirthdayAndRemembersIt() {
        val activity = launch(ConstellationQueryActivity::class.java)
        awaitText(activity, "1月1日出生是")
        pick(activity, 1990, 8, 15, false)
        awaitText(activity, "8月15日出生是")
        assertEquals("狮子座", activity.requireViewById<TextView>(R.id.tv_info_constellation).text.toString())
        assertEquals("1990年8月15日", activity.requireViewById<TextView>(R.id.tv_birthday).text.toString())

        val again = launch(ConstellationQueryActivity::class.java)
        assertEquals("1990年8月15日", again.requireViewById<TextView>(R.id.tv_birthday).text.toString())
        awaitText(again, "8月15日出生是")
    }

    @Test
    fun aLunarBirthdayIsQueriedAsItsSolarDay() {
        val activity = launch(ConstellationQueryActivity::class.java)
        pick(activity, 1990, 8, 15, true)
        // Checking lunar keeps the same picked day and only changes how it is shown: solar
        // 1990-08-15 appears as 庚午年六月廿五, while the sign 狮子座 and the stored month 8 still follow
        // the solar date.
        awaitText(activity, "庚午年六月廿五出生是")
        assertEquals("狮子座", activity.requireViewById<TextView>(R.id.tv_info_constellation).text.toString())
        assertEquals(8, MMKV.defaultMMKV().decodeInt("cache_key_constellation_month", 0))
    }

    @Test
    fun compareShowsTheMatchOfTwoSignsChosenFromTheMineTab() {
        val main = mineTab()
        assertEquals(null, tapTool(main, R.id.recycler_constellation, "星座配对"))
        // The first alert picks the man's sign and the second the woman's, as the result title
        // 狮子座男与双鱼座女 shows.
        for (sign in listOf("狮子座", "双鱼座")) {
            val picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            picker.clickOnItem(picker.items.indexOf(sign))
        }
        val activity = launch(ConstellationCompareResultActivity::class.java, shadowOf(main).nextStartedActivity)
        awaitText(activity, "狮子座男与双鱼座女的缘分")
        assertEquals("狮子座男", activity.requireViewById<TextView>(R.id.tv_man).text.toString())
        // The score after 配对指数： is divided by 20 with integer division to give the love stars; for
        // example, 90 gives 4.
        val stars = awaitText(activity, "配对指数：").removePrefix("配对指数：").toInt() / 20
        assertEquals(stars, activity.requireViewById<ConstellationStarView>(R.id.star_love).stars)
    }

    @Test
    fun compareWithoutExtrasKeepsTheDefaults() {
        // With no extras, both sides default to 白羊座.
        val activity = launch(ConstellationCompareResultActivity::class.java)
        assertEquals("白羊座女", activity.requireViewById<TextView>(R.id.tv_woman).text.toString())
        awaitText(activity, "白羊座男与白羊座女的缘分")
    }
}
