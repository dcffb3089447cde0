/*
 * Drives the blood-type screens under Robolectric and checks both what they show and what they
 * keep between launches. One case checks type B on the character screen, waits for its text and
 * relaunches the screen to find B still checked. The other picks a pair on the select screen,
 * follows the started intent into the detail screen, and relaunches the select screen to find both
 * choices restored.
 */
package com.lanberia.library_weather.wnl.module.blood

import android.view.View
import android.widget.RadioGroup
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

@RunWith(RobolectricTestRunner::class)
class BloodTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun characterOfTheCheckedTypeIsShownAndRemembered() {
        val activity = launch(BloodCharacterActivity::class.java)
        awaitText(activity, "A型血的人性格")
        activity.requireViewById<RadioGroup>(R.id.rg_blood).check(R.id.rb_b)
        awaitText(activity, "B型血的人性格")
        // The checked type is stored under this MMKV key as its letter, B here.
        assertEquals("B", MMKV.defaultMMKV().decodeString("cache_key_blood_character"))

        val again = launch(BloodCharacterActivity::class.java)
        assertEquals(R.id.rb_b, again.requireViewById<RadioGroup>(R.id.rg_blood).checkedRadioButtonId)
        awaitText(again, "B型血的人性格")
    }

    @Test
    fun twoTypesAreComparedAndRemembered() {
        val activity = launch(BloodSelectActivity::class.java)
        activity.requireViewById<RadioGroup>(R.id.rg_man).check(R.id.rb_man_ab)
        activity.requireViewById<RadioGroup>(R.id.rg_woman).check(R.id.rb_woman_o)
        activity.requireViewById<View>(R.id.bt_next).performClick()
        // Robolectric records the started intent rather than opening it, so the detail screen is
        // launched by hand from that intent.
        val detail = launch(BloodDetailActivity::class.java, shadowOf(activity).nextStartedActivity)
        assertEquals("AB型男", detail.requireViewById<TextView>(R.id.tv_man).text.toString())
        awaitText(detail, "AB型男与O型女：配对指数")

        val again = launch(BloodSelectActivity::class.java)
        assertEquals(R.id.rb_man_ab, again.requireViewById<RadioGroup>(R.id.rg_man).checkedRadioButtonId)
        assertEquals(R.id.rb_woman_o, again.requireViewById<RadioGroup>(R.id.rg_woman).checkedRadioButtonId)
    }
}
