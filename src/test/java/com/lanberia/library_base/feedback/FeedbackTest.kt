/*
 * Drives the feedback screen under Robolectric with BackendRule in place. It checks three things:
 * the hidden page reached by tapping the title, the refusal of empty feedback, and a submission
 * appearing both in the shared list and in the user's own list. The form is the adapter's first
 * row, so submitted entries sit below it and the item count includes it. form relays the list
 * before each lookup, texts reads toast text from a view tree, and awaitMain pumps the main looper
 * until the backend's answer has been applied.
 */
package com.lanberia.library_base.feedback

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendRule
import com.lanberia.library_base.R
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter
import com.lanberia.library_base.net.awaitMain
import com.lanberia.library_base.user.ui.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Measures the list and lays it out at 1080×1920 so that a view holder is bound at adapter
     * position 0, the feedback form. The cast fails if that row is anything else. Call it again
     * after the data changes, since each call relays the list.
     */
    private fun form(activity: FeedbackActivity): FeedbackAdapter.FeedbackViewHolder {
        activity.recyclerView.measure(0, 0)
        activity.recyclerView.layout(0, 0, 1080, 1920)
        return activity.recyclerView.findViewHolderForAdapterPosition(0) as FeedbackAdapter.FeedbackViewHolder
    }

    /**
     * Collects the non-empty text of every TextView under v, depth first. For example, a layout
     * holding an empty title and a message yields just the message, and joinToString then gives
     * that message alone.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tenQuickTitleTapsOpenTheHiddenPageWhichKeepsItsPassword() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val title = activity.titleBar.mTvTitle!!
        // Nine taps must start nothing and the tenth starts BackActivity, so the test pins the
        // trigger at exactly ten taps.
        repeat(9) { title.performClick() }
        assertNull(shadowOf(activity).nextStartedActivity)
        title.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BackActivity::class.java.name, intent.component!!.className)

        // The hidden page is built from the same intent the taps produced, so whatever that intent
        // carries reaches it.
        val back = Robolectric.buildActivity(BackActivity::class.java, intent).setup().get()
        back.binding!!.etPassword.setText("123456")
        back.binding!!.btSubmit.performClick()
        // After "123456" is submitted the scroll content is still GONE, which the test name reads
        // as the page keeping its password.
        assertEquals(View.GONE, back.binding!!.scrollContent.visibility)
    }

    @Test
    fun emptyFeedbackIsRefused() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        form(activity).submitButton.performClick()
        // Runs the queued main-looper work so the toast has been shown before ShadowToast is read.
        // A count of 1 means only the form row is present and nothing was added.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入反馈内容", texts(ShadowToast.getLatestToast().view!!).joinToString())
        assertEquals(1, activity.adapter.itemCount)
    }

    @Test
    fun submittedFeedbackShowsInTheListAndOnlyTheUsersInMine() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // This first entry is sent with nobody signed in. The count goes from 1 (the form alone)
        // to 2.
        form(activity).contentEdit.setText("别人的反馈")
        form(activity).submitButton.performClick()
        awaitMain { activity.adapter.itemCount == 2 }
        // Signing in makes the next entry carry a user. The nickname is "用户" plus the phone's last
        // four digits, so 13800001234 gives 用户1234.
        signIn("13800001234")
        // The holder is fetched again because the earlier submit changed the adapter, and the old
        // holder may no longer be the one bound at position 0.
        val form = form(activity)
        form.contentEdit.setText("定位不准")
        form.contactEdit.setText("13800001234")
        form.submitButton.performClick()
        awaitMain { activity.adapter.itemCount == 3 }
        // A successful submit also starts FeedbackResultActivity.
        assertEquals(FeedbackResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Relayout binds the new row. Position 1, directly under the form, holds the newest entry,
        // so the list shows newest first.
        activity.recyclerView.layout(0, 0, 1080, 1920)
        val row = activity.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("定位不准", row.findViewById<TextView>(R.id.tv_feedback_content)!!.text.toString())
        assertEquals("用户1234", row.findViewById<TextView>(R.id.tv_feedback_user_name)!!.text.toString())

        // The title bar's right button opens the user's own list. Only the signed-in entry belongs
        // there, not the anonymous one, so the count settles at 1 and the empty view stays hidden.
        activity.titleBar.mTvRight!!.performClick()
        val mineIntent = shadowOf(activity).nextStartedActivity
        val mine = Robolectric.buildActivity(FeedbackMineActivity::class.java, mineIntent).setup().get()
        awaitMain { mine.adapter.itemCount == 1 }
        assertEquals(View.GONE, mine.emptyView.visibility)
        mine.recyclerView.layout(0, 0, 1080, 1920)
        assertEquals("定位不准", mine.recyclerView.getChildAt(0).findViewById<TextView>(R.id.tv_feedback_content)!!.text.toString())
    }
}
