/*
 * Exercises the 我的 tab of MainActivity against a BackendRule. The top-level helpers start the app,
 * switch to the tab, force a layout so the RecyclerViews bind their cells, and tap tool cells by
 * their label. Robolectric only records started activities, so the tests check each recorded
 * intent's target and build that activity themselves. They then check values stored in MMKV and
 * the message state kept by MinePaths.
 */
package com.lanberia.library_weather.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.dialog.WeekFirstDayDialog
import backend.BackendRule
import backend.MinePaths
import com.lanberia.jimiweather.MainActivity
import com.lanberia.library_base.about.AboutActivity
import com.lanberia.library_base.feedback.FeedbackActivity
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_base.web.WebpageActivity
import com.lanberia.library_ui.SwitchView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.setting.SettingActivity
import com.lanberia.library_weather.weather.style.AppStyleActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Starts the app (agreement given) on the 我的 tab. */
fun mineTab(): MainActivity {
    // Written before the activity is built, so MainActivity reads it during setup.
    MMKV.defaultMMKV().encode("sp_key_agreement", false)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Clicks the navigation child at the index of the item tagged "mine". If no tag matches, the
    // index is -1, getChildAt returns null and the call throws.
    main.navigation.getChildAt(main.navigation.items.indexOfFirst { it.tag == "mine" }).performClick()
    // Runs the work posted to the main looper, so the tab's views exist before the caller looks
    // them up.
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/**
 * Measures and lays out the whole window at exactly 1080 by 4000. Without this a RecyclerView has
 * no child views to find or click, and the tall height lets every cell lay out.
 */
fun laidOut(activity: Activity, id: Int): RecyclerView {
    val root = activity.window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 4000)
    return activity.findViewById<RecyclerView>(id)!!
}

/**
 * Returns null when the tapped cell starts no activity. first throws if no bound cell has the
 * given label.
 */
fun tapTool(main: MainActivity, recycler: Int, label: String): Intent? {
    val grid = laidOut(main, recycler)
    (0 until grid.childCount).map { grid.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_label)!!.text == label }.performClick()
    return shadowOf(main).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Checks the recorded intent targets the expected class before building that activity from it.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun mineTabShowsHeaderAndToolsWhichOpenTheirScreens() {
        val main = mineTab()
        assertEquals("立即登录", main.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        // Item counts of the three grids: 5 prayer entries, 10 tools and 8 constellations.
        assertEquals(5, laidOut(main, R.id.recycler_pray_info).adapter!!.itemCount)
        assertEquals(10, laidOut(main, R.id.recycler_tools).adapter!!.itemCount)
        assertEquals(8, laidOut(main, R.id.recycler_constellation).adapter!!.itemCount)

        assertEquals(FeedbackActivity::class.java.name, tapTool(main, R.id.recycler_tools, "留言板")!!.component!!.className)
        assertEquals("com.lanberia.library_weather.wnl.module.datecalculate.CalculateDateActivity",
            tapTool(main, R.id.recycler_tools, "日期计算")!!.component!!.className)

        val style = open(tapTool(main, R.id.recycler_tools, "背景样式")!!, AppStyleActivity::class.java)
        style.findViewById<View>(R.id.rel_style_dynamic)!!.performClick()
        // The default of 1 passed here makes the check fail if tapping the dynamic style wrote
        // nothing.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("kv_key_app_style", 1))

        // This tool opens a dialog rather than an activity, so no intent is recorded.
        assertEquals(null, tapTool(main, R.id.recycler_tools, "周首日"))
        val dialog = ShadowDialog.getLatestDialog() as WeekFirstDayDialog
        dialog.findViewById<View>(R.id.rel_mon)!!.performClick()
        // Choosing Monday stores 1 and closes the dialog; the default of 0 tells a missing write
        // apart.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("cache_week_first_day", 0))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun settingsSwitchesPersistAndRowsOpenAboutAndFeedback() {
        val main = mineTab()
        main.findViewById<View>(R.id.img_setting)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val settings = open(intent, SettingActivity::class.java)
        // The push switch starts out opened.
        assertTrue(settings.pushSwitch.opened)
        settings.pushSwitch.performClick()
        settings.shortcutSwitch.performClick()
        assertFalse(settings.pushSwitch.opened)
        // A second SettingActivity built from the same intent has to read the stored state, so
        // this shows the switches persisted rather than only changed on screen.
        val again = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        assertFalse(again.findViewById<SwitchView>(R.id.switch_push)!!.opened)
        // The default of true means false can only come from the shortcut switch writing its
        // value.
        assertFalse(MMKV.defaultMMKV().decodeBool("cache_key_yiji_shortcut_switch", true))

        again.findViewById<View>(R.id.rel_feedback)!!.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        again.findViewById<View>(R.id.rel_about)!!.performClick()
        val about = open(shadowOf(again).nextStartedActivity, AboutActivity::class.java)
        // Expects the version name the app build reports.
        assertEquals("6.2.3", about.versionName.text.toString())
        about.userAgreementLayout.performClick()
        val web = shadowOf(about).nextStartedActivity
        assertEquals(WebpageActivity::class.java.name, web.component!!.className)
        assertEquals("https://api.example/web/agreement/user/app", web.getStringExtra("arg_url"))
    }

    @Test
    fun messagesListPagesOpenOneAndMarkAllRead() {
        // Seeds 13 messages: 11 plain notices, one H5 message carrying a URL and one reminder. The
        // badge shows 13, and the list loads them as a first page of 10 and then 3 more.
        repeat(11) { MinePaths.addMessage("通知$it", "内容", null, null) }
        MinePaths.addMessage("活动", "点击查看", "H5", "https://h5.example/a")
        MinePaths.addMessage("提醒", "今日宜出行", null, null)
        val main = mineTab()
        val count = main.findViewById<TextView>(R.id.tv_message_num)!!
        // The badge only fills in once the count has loaded, so the test waits for it to show.
        awaitMain { count.visibility == View.VISIBLE }
        assertEquals("13", count.text.toString())

        main.findViewById<View>(R.id.rel_message)!!.performClick()
        val list = open(shadowOf(main).nextStartedActivity, MessageListActivity::class.java)
        val rows = laidOut(list, R.id.recycler_message)
        // The first page holds 10 rows.
        awaitMain { rows.adapter!!.itemCount == 10 }
        // pulled up, the list loads the next page
        list.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoLoadMore()
        // Idles the main looper inside the wait so the load-more result posted there is delivered.
        awaitMain { shadowOf(Looper.getMainLooper()).idle(); rows.adapter!!.itemCount == 13 }
        // Lays out again so the three new rows get views.
        laidOut(list, R.id.recycler_message)
        // Row 1 holds 活动, so the list shows the last added messages first: 提醒 at row 0 and 活动 at
        // row 1.
        val h5 = rows.getChildAt(1)
        assertEquals("活动", h5.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        h5.performClick()
        // Tapping clears the dot at once and opens a web page with the message's URL.
        assertEquals(View.GONE, h5.findViewById<View>(R.id.img_red_dot)!!.visibility)
        val web = shadowOf(list).nextStartedActivity
        assertEquals("https://h5.example/a", web.getStringExtra("arg_url"))
        // Exactly one stored message is marked read after the tap.
        awaitMain { MinePaths.messages().count { it["status"] == 1 } == 1 }
        rows.adapter!!.notifyItemChanged(1) // bound again, the read row keeps no dot
        laidOut(list, R.id.recycler_message)
        assertEquals(View.GONE, rows.getChildAt(1).findViewById<View>(R.id.img_red_dot)!!.visibility)

        // Clear-all marks every message read, both on screen and in MinePaths.
        list.findViewById<View>(R.id.linear_clear_all)!!.performClick()
        laidOut(list, R.id.recycler_message)
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.img_red_dot)!!.visibility)
        awaitMain { MinePaths.messages().all { it["status"] == 1 } }
    }
}
