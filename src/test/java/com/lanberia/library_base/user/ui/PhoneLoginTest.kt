/*
 * Exercises PhoneLoginActivity against the test backend. It covers the SMS-code countdown, sign-in
 * with phone and code, the service's messages for empty fields, the agreement check, the password
 * mode with an unknown account, and that a new login screen sets up its own
 * UserManager.authHelper. open starts the screen as the app does and builds it from the intent
 * that was started. awaitToast and awaitMain wait on the main looper for the service's answer.
 */
package com.lanberia.library_base.user.ui

import android.os.Looper
import backend.BackendRule
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_base.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    @get:Rule
    val backend = BackendRule()

    /** Opened as the Mine header does when nobody is signed in. */
    private fun open(): PhoneLoginActivity {
        // With nobody signed in, login() starts the login screen. The intent it started is read
        // from the application shadow and used to build the page.
        UserManager.login()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PhoneLoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun logsInWithPhoneAndCode() {
        val page = open()
        // The agreement is ticked before anything else. Without it, login is refused, as the last
        // test shows.
        page.agreementCheckBox.isChecked = true
        page.phoneNumberInput.setText("13800001234")
        page.codeStatusView.performClick()
        awaitToast("短信验证码发送成功")
        // Once a code has been sent, the button is disabled and counts down from 60. Idling 61
        // seconds of looper time runs out the countdown, after which the button is enabled again
        // and shows the retry text.
        assertFalse(page.codeStatusView.isEnabled)
        assertEquals("60", page.codeStatusView.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(page.codeStatusView.isEnabled)
        assertEquals("重新获取验证码", page.codeStatusView.text.toString())

        // 2468 is also the code signIn sends, and the backend accepts it. Success is seen as the
        // page finishing with the user signed in.
        page.smsCodeInput.setText("2468")
        page.loginSubmitButton.performClick()
        awaitMain { page.isFinishing }
        assertTrue(UserManager.isLogin())
        assertEquals("用户1234", UserManager.userInfo?.nickname)
    }

    @Test
    fun aLaterLoginScreenSetsUpItsOwnOneClickSignIn() {
        val first = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup()
        // Keeps the first screen's helper, then destroys that screen. The second screen must set a
        // new, non-null helper instead of leaving the old one in place.
        val helper = UserManager.authHelper
        first.destroy()
        Robolectric.buildActivity(PhoneLoginActivity::class.java).setup()
        assertTrue(UserManager.authHelper != null && UserManager.authHelper !== helper)
    }

    @Test
    fun emptyPhoneOrCodeGetsTheServicesMessage() {
        val page = open()
        page.agreementCheckBox.isChecked = true
        // With no phone typed, the service's message is shown and the button stays enabled,
        // because no countdown starts.
        page.codeStatusView.performClick()
        awaitToast("请输入手机号")
        assertTrue(page.codeStatusView.isEnabled)

        page.phoneNumberInput.setText("13800001234")
        page.loginSubmitButton.performClick()
        awaitToast("请输入验证码")
        // With the code missing, the page stays open and nobody is signed in.
        assertFalse(page.isFinishing)
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun noLoginWithoutTheAgreementNorWithAnUnknownPassword() {
        val page = open()
        page.phoneNumberInput.setText("13800001234")
        page.smsCodeInput.setText("2468")
        page.loginSubmitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toastText())

        page.agreementCheckBox.isChecked = true
        // Tapping the login-type view switches to account and password. Its label then offers the
        // way back to phone login.
        page.loginTypeView.performClick()
        assertEquals("使用手机号码登录 >", page.loginTypeView.text.toString())
        page.accountInput.setText("someone")
        page.passwordInput.setText("secret")
        page.loginSubmitButton.performClick()
        awaitToast("账号或密码错误")
        assertFalse(UserManager.isLogin())
    }
}
