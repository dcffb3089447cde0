/*
 * Runs the pray screens with the API base URL set to a loopback port where nothing is expected to
 * listen, so requests get no answer. With no answer, the invite page falls back to a single no-god
 * page, and the lamp detail page closes itself. The test also feeds applyGodList a list holding a
 * null god and expects the pager to still build its pages. The cached service instances are
 * cleared before and after each test, so the failing address and the working one do not mix.
 */
package com.lanberia.library_weather.wnl.module.pray

import backend.BackendRule
import com.google.gson.Gson
import com.lanberia.library_weather.api.PrayApi
import com.lanberia.library_weather.api.PrayService
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteActivity
import com.lanberia.library_weather.wnl.module.pray.god.PrayNoGodInviteFragment
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrayNoAnswerTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun noService() {
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        PrayService.Holder.instance = null
        PrayApi.Holder.instance = null
    }

    @After
    fun forget() {
        // Clears the instances created against the unreachable address, so a later test does not
        // reuse them.
        PrayService.Holder.instance = null
        PrayApi.Holder.instance = null
    }

    @Test
    fun invitePageWithoutAnswerShowsOnlyTheNoGodPage() {
        val invite = route<PrayGodInviteActivity>("/pray/godInVite") { withString("god_code", "caishen") }
        // With no answer, only one page is built; the next line checks it is the no-god fragment.
        settle { invite.pagerAdapter.count == 1 }
        assertTrue(invite.pagerAdapter.getItem(0) is PrayNoGodInviteFragment)
    }

    @Test
    fun aGodListWithANullGodOnTheCurrentPageStillShowsItsPages() {
        val invite = route<PrayGodInviteActivity>("/pray/godInVite")
        settle { invite.pagerAdapter.count == 1 }
        // The JSON list holds one null entry; applying it is expected to grow the pager from one
        // page to two, not to fail.
        PrayGodInviteActivity.applyGodList(invite, Gson().fromJson("{\"list\":[null]}", DTOInviteGodList::class.java))
        assertEquals(2, invite.pagerAdapter.count)
    }

    @Test
    fun lampDetailWithoutAnswerCloses() {
        val detail = route<PrayLightDetailActivity>("/pray/lightDetail") { withInt("wish_id", 1) }
        // With no answer for wish 1, the detail page finishes itself.
        settle { detail.isFinishing }
    }
}
