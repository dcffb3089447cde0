/*
 * Exercises the user-info page for a signed-in user. It covers renaming through a dialog,
 * uploading an avatar picked with PictureSelector, logging out, and logging off the account with
 * its phone and an SMS code. open signs in and then opens the page the way the Mine header does.
 * confirm presses the positive button of the latest AlertDialog and idles the looper, so the
 * button's action has run by the time it returns. Results are checked against the backend by
 * refreshing UserManager or by calling the service directly.
 */
package com.lanberia.library_base.user.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import backend.BackendRule
import com.lanberia.library_base.R
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_base.user.UserManager
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserInfoTest {
    @get:Rule
    val backend = BackendRule()

    /** Opened as the Mine header does for a signed-in user. */
    private fun open(): UserInfoActivity {
        // Sign-in must come first. openUserInfo is then expected to start UserInfoActivity, which
        // started checks by class name before building it.
        signIn("13800001234")
        UserManager.openUserInfo(null)
        return started(UserInfoActivity::class.java)
    }

    private fun confirm(): AlertDialog {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun changesTheNickname() {
        val page = open()
        val name = page.findViewById<TextView>(R.id.tv_user_name)!!
        assertEquals("用户1234", name.text.toString())
        // Tapping the name row shows an AlertDialog whose view is an EditText for the new name.
        page.findViewById<android.view.View>(R.id.rel_user_name)!!.performClick()
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText("小明")
        confirm()
        // The label changes once the rename answer arrives. Refreshing afterwards shows that the
        // backend kept the new nickname, not just the page.
        awaitMain { name.text.toString() == "小明" }
        UserManager.refresh()
        awaitMain { UserManager.userInfo?.nickname == "小明" }
    }

    @Test
    fun uploadsThePickedAvatar() {
        val page = open()
        // the picker ignores a second tap within 600 ms of the device's start
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.findViewById<android.view.View>(R.id.rel_user_avatar)!!.performClick()
        // Tapping the avatar row starts the picture selector activity.
        val selector = started(PictureSelectorSupporterActivity::class.java)
        // A temporary .jpg file holding three known bytes, so the uploaded picture can later be
        // compared byte for byte.
        val picked = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = LocalMedia.generateLocalMedia(picked.absolutePath, "image/jpeg")
        // tapped in the selector's grid (one picture, returned at once), it goes through the crop and
        // the compression to the page
        val fragment = selector.supportFragmentManager.fragments.filterIsInstance<PictureCommonFragment>().first()
        fragment.confirmSelect(media, false)
        // Called through ReflectionHelpers to pass the confirmed selection on toward the page, as
        // the selector would after the tap.
        ReflectionHelpers.callInstanceMethod<Unit>(fragment, "dispatchTransformResult")
        // The wait ends once the user's avatar address contains "/avatar/", meaning the upload
        // answer has reached UserManager.
        awaitMain { UserManager.userInfo?.avatar?.contains("/avatar/") == true }
        // the picture is kept and served back at the new avatar's address
        assertArrayEquals(byteArrayOf(1, 2, 3), java.net.URL(UserManager.userInfo!!.avatar).readBytes())
    }

    @Test
    fun logsOut() {
        val page = open()
        page.findViewById<android.view.View>(R.id.tv_logout)!!.performClick()
        // Confirming the dialog signs out and closes the page with no service answer to wait for.
        // The looper idle inside confirm is enough.
        confirm()
        assertFalse(UserManager.isLogin())
        assertTrue(page.isFinishing)
    }

    @Test
    fun logsOffWithTheAccountsPhoneAndACode() {
        open().findViewById<android.view.View>(R.id.tv_logoff)!!.performClick()
        val logoff = started(LogoffActivity::class.java)
        logoff.phoneEdit.setText("13800001234")
        logoff.codeStatusView.performClick()
        awaitToast("短信验证码发送成功")
        // The countdown label here carries an "s" suffix ("60s"), unlike the login screen's bare
        // "60".
        assertEquals("60s", logoff.codeStatusView.text.toString())
        // With the account's own phone, code 1357 deletes the account. That signs the user out and
        // closes the page.
        logoff.smsEdit.setText("1357")
        logoff.submitButton.performClick()
        awaitMain { logoff.isFinishing }
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun anotherPhoneDeletesNothing() {
        open().findViewById<android.view.View>(R.id.tv_logoff)!!.performClick()
        val logoff = started(LogoffActivity::class.java)
        // A phone that is not the account's. The deletion request must change nothing.
        logoff.phoneEdit.setText("13900009999")
        logoff.smsEdit.setText("1357")
        logoff.submitButton.performClick()
        // There is no success to wait for, so the looper is run twenty times, 25 ms apart (about
        // half a second), to let any answer arrive before checking that nothing changed.
        repeat(20) { Thread.sleep(25); org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        assertFalse(logoff.isFinishing)
        assertTrue(UserManager.isLogin())
        // Asks the service directly with the kept token. The account still answers with its
        // nickname, so it was not deleted.
        val info = com.lanberia.library_weather.api.ApiServiceHolder.getService().userInfo(UserManager.token!!).execute()
        assertEquals("用户1234", info.body()!!.data!!.nickname)
    }
}
