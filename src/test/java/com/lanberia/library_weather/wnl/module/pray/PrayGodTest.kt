/*
 * Follows a wish to a god from start to end using the shared route, started and settle helpers. It
 * routes to a god's detail page, goes on to the invite page whose pager holds one fragment per
 * god, fills the wish form after a validation toast, and then opens the history list behind a
 * login cover. Each next screen is built from the intent started last, and settle advances the
 * main looper in 100 ms steps until its condition holds. The invite page is made to reload by
 * calling its onResume through reflection.
 */
package com.lanberia.library_weather.wnl.module.pray

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendRule
import com.lanberia.library_base.user.ui.signIn
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodHistoryActivity
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteActivity
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PrayGodTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun inviteAGodMakeAWishAndSeeItInTheHistoryAfterLogin() {
        // The god_code extra picks which god the detail page loads; the name check confirms the
        // backend answered.
        val detail = route<PrayGodDetailActivity>("/pray/godDetail") { withString("god_code", "caishen") }
        settle { detail.findViewById<TextView>(R.id.tv_name)!!.text.toString() == "财神" }
        detail.click(R.id.tv_action)
        // The detail page finishes after opening the invite page, so started() below gets that
        // intent.
        settle { detail.isFinishing }

        val invite = started<PrayGodInviteActivity>()
        // The test expects two pages here: the god's page first, then one more.
        settle { invite.pagerAdapter.count == 2 }
        assertEquals("财神", invite.titleView.text.toString())
        val page = invite.pagerAdapter.getItem(0) as PrayGodInviteFragment
        settle { page.view != null }
        assertEquals(View.VISIBLE, page.noWishView.visibility)

        page.noWishView.performClick()
        val wish = started<PrayGodWishActivity>()
        wish.click(R.id.tv_action)
        // Submitting with both fields empty only shows this toast; the activity is checked as
        // finishing only after both fields are filled.
        settle { ShadowToast.getTextOfLatestToast() == "请填写许愿人和愿望" }
        wish.findViewById<EditText>(R.id.et_wish_people)!!.setText("小明")
        wish.findViewById<EditText>(R.id.et_wish_desc)!!.setText("生意兴隆")
        wish.click(R.id.tv_action)
        settle { wish.isFinishing }

        // back on the invite page, the god's page is replaced by one that shows the wish
        ReflectionHelpers.callInstanceMethod<Unit>(invite, "onResume")
        // getItem is called again on each use, because after the reload the adapter hands out a
        // new fragment and a saved reference would still be the old page.
        val wished = { invite.pagerAdapter.getItem(0) as PrayGodInviteFragment }
        // !== checks identity, so this waits until the old fragment is replaced and the new one
        // has a view.
        settle { wished() !== page && wished().view != null }
        assertEquals("小明", wished().wishNameView.text.toString())
        assertEquals(View.GONE, wished().noWishView.visibility)
        wished().rightWishButton.performClick()
        val history = started<PrayGodHistoryActivity>()
        // Before login the history page shows rel_need_login over the list.
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.rel_need_login)!!.visibility)
        signIn("13900001111")
        // Signing in hides the cover at once; the wish made above then loads as the single row.
        assertEquals(View.GONE, history.findViewById<View>(R.id.rel_need_login)!!.visibility)
        settle { history.rows(R.id.recycler_god) == 1 }
    }
}
