/*
 * Lights a lamp and finds it among the user's own lamps. The lamp list is routed to and its first
 * lamp is clicked, which opens the wish form. Submitting the form finishes it and opens the lamp's
 * detail page. The list is then routed to again with light_mode 1, which opens it on its second
 * page. That page's fragment shows a login cover until signIn, after which one row shows the lamp
 * name and the wisher.
 */
package com.lanberia.library_weather.wnl.module.pray

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.lanberia.library_base.user.ui.signIn
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightDetailActivity
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightListActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrayLightTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun lightALampAndSeeItInMine() {
        val list = route<PrayLightListActivity>("/pray/lightList")
        val lamps = list.findViewById<RecyclerView>(R.id.recycler_light_list)!!
        // Waits for four lamps in the adapter and at least one child laid out, so that
        // getChildAt(0) is not null.
        settle { lamps.adapter!!.itemCount == 4 && lamps.childCount > 0 }
        lamps.getChildAt(0).performClick()

        val wish = started<PrayLightWishActivity>()
        wish.findViewById<EditText>(R.id.et_wish_people)!!.setText("小红")
        wish.findViewById<EditText>(R.id.et_wish_desc)!!.setText("家人平安")
        wish.click(R.id.tv_action)
        settle { wish.isFinishing }

        val detail = started<PrayLightDetailActivity>()
        // The detail page loads the wish asynchronously; its title is the name of the lamp clicked
        // first.
        settle { detail.tvWishContent.text.toString() == "家人平安" }
        assertEquals("平安灯", detail.findViewById<TitleBar>(R.id.title_bar_pray_light_detail)!!.mTvTitle!!.text.toString())

        // light_mode 1 makes the list open on page index 1, the user's own lamps.
        val mine = route<PrayLightListActivity>("/pray/lightList") { withInt("light_mode", 1) }
        settle { mine.viewPager.currentItem == 1 }
        // The fragment's view exists only once the pager has created it, which the wait on
        // currentItem allows for.
        val myList = mine.pagerAdapter.getItem(1).view!!
        val cover = myList.findViewById<View>(R.id.rel_need_login)!!
        assertEquals(View.VISIBLE, cover.visibility)
        signIn("13900001111")
        assertEquals(View.GONE, cover.visibility)
        val rows = myList.findViewById<RecyclerView>(R.id.recycler_light_list)!!
        // The item count and the laid-out rows are waited for one after the other, since the
        // adapter fills before layout.
        settle { rows.adapter!!.itemCount == 1 }
        settle { rows.childCount == 1 }
        assertEquals("平安灯 · 小红", rows.getChildAt(0).findViewById<TextView>(R.id.tv_name)!!.text.toString())
    }
}
