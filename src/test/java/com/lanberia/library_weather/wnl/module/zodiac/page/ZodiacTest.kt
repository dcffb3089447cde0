/*
 * Checks the zodiac pages against the backend rule, using the launch and awaitText helpers.
 * choose() clicks a selector row and picks an item by index in the list dialog that opens. Each
 * page stores its choice in MMKV under its own key, which the tests read directly. A second launch
 * of the character page shows the stored choice without any new selection. Comparison pages pass
 * their pair on to the result page by intent, and the result text is awaited, since it loads from
 * the backend.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.view.View
import android.widget.TextView
import backend.BackendRule
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.awaitText
import com.lanberia.library_weather.wnl.launch
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ZodiacTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * The index is the item position in the dialog. Per the assertions, index 4 of the zodiac list
     * gives 龙, 0 gives 鼠 and 6 gives 马, and index 4 of the sign list gives 狮子座.
     */
    private fun choose(activity: android.app.Activity, id: Int, index: Int) {
        activity.requireViewById<View>(id).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    @Test
    fun characterOfTheChosenZodiacIsShownAndRemembered() {
        val activity = launch(ZodiacCharacterActivity::class.java)
        choose(activity, R.id.linear_top, 4)
        awaitText(activity, "属龙的人性格")
        // The chosen zodiac is stored under this key as soon as it is picked.
        assertEquals("龙", MMKV.defaultMMKV().decodeString("cache_key_zodiac_character"))

        val again = launch(ZodiacCharacterActivity::class.java)
        // The second launch reads the stored value before any choice is made, and loads a text
        // section for it.
        assertEquals("龙", again.requireViewById<TextView>(R.id.tv_zodiac_name).text.toString())
        awaitText(again, "属龙的人事业运")
    }

    @Test
    fun twoZodiacsAreCompared() {
        val activity = launch(ZodiacCompareActivity::class.java)
        choose(activity, R.id.linear_man_select, 0)
        choose(activity, R.id.linear_woman_select, 6)
        assertEquals("马", MMKV.defaultMMKV().decodeString("cha_zodiac_compare_woman"))
        activity.requireViewById<View>(R.id.bt_next).performClick()
        // The result page receives both choices only through this intent.
        val next = shadowOf(activity).nextStartedActivity

        val result = launch(ZodiacCompareResultActivity::class.java, next)
        assertEquals("鼠", result.requireViewById<TextView>(R.id.tv_man).text.toString())
        awaitText(result, "属鼠男与属马女相处")
    }

    @Test
    fun aZodiacWithASignIsRead() {
        val activity = launch(ZodiacConstellationActivity::class.java)
        choose(activity, R.id.linear_constellation_select, 4)
        choose(activity, R.id.linear_zodiac_select, 4)
        // The sign choice is stored under its own key, separate from the zodiac.
        assertEquals("狮子座", MMKV.defaultMMKV().decodeString("cache_key_zodiac_constellation_constellation"))
        activity.requireViewById<View>(R.id.bt_next).performClick()

        val result = launch(ZodiacConstellationResultActivity::class.java, shadowOf(activity).nextStartedActivity)
        // The result title joins the sign and the zodiac with "&".
        assertEquals("狮子座&龙", result.requireViewById<TextView>(R.id.tv_name).text.toString())
        awaitText(result, "狮子座属龙的人性格")
    }
}
