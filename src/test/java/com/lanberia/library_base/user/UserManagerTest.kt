/*
 * Checks UserManager's sign-in state and listener calls against the test backend. Sign-in and
 * logout reach a LogoutListener in order, and isVip turns true only after the backend marks the
 * account paid and the user info is refreshed. UserManager is used as a single shared object, so
 * tearDown unregisters both listeners to keep them from hearing later tests.
 */
package com.lanberia.library_base.user

import backend.Backend
import backend.BackendRule
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.listener.LogoutListener
import com.lanberia.library_base.user.listener.UserInfoListener
import com.lanberia.library_base.user.ui.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Log of listener calls in arrival order. Entries are "login <nickname>", "logout" and
     * "changed".
     */
    private val events = ArrayList<String>()
    private val logoutListener = object : LogoutListener {
        override fun onLogout() { events.add("logout") }
        override fun onLogin(userInfo: UserInfo?) { events.add("login " + userInfo?.nickname) }
    }
    private val infoListener = object : UserInfoListener {
        override fun onUserInfoChanged(userInfo: UserInfo?) { events.add("changed") }
    }

    @After
    fun tearDown() {
        UserManager.removeListener(logoutListener)
        // The info listener was added straight to the listeners collection, so it is removed from
        // that collection the same way.
        UserManager.listeners.remove(infoListener)
    }

    /**
     * Clears the log first so an older "changed" cannot end the wait. The refreshed user info
     * arrives later, so the method waits until the new info has been delivered.
     */
    private fun refresh() {
        events.clear()
        UserManager.refresh()
        awaitMain { "changed" in events }
    }

    @Test
    fun loginTellsListenersKeepsTheUserAndLogoutClearsIt() {
        UserManager.addListener(logoutListener)
        assertFalse(UserManager.isLogin())
        signIn("13900005678")
        // Signing in must notify exactly once, with the new user's nickname: 13900005678 gives
        // 用户5678.
        assertEquals(listOf("login 用户5678"), events)
        assertTrue(UserManager.isLogin())
        assertEquals("用户5678", UserManager.userInfo?.nickname)

        UserManager.logout()
        assertEquals("logout", events.last())
        assertFalse(UserManager.isLogin())
        assertNull(UserManager.userInfo)
    }

    @Test
    fun vipOnlyAfterBillingSaysPaid() {
        UserManager.listeners.add(infoListener)
        signIn("13900005678")
        refresh()
        assertFalse(UserManager.isVip())

        // Marks the account paid on the backend with an expiry date. The local VIP state changes
        // only after the next refresh.
        Backend.setPaid("13900005678", "2099-12-31")
        refresh()
        assertTrue(UserManager.isVip())
        assertEquals("2099-12-31", UserManager.userInfo?.vipExpire)
    }
}
