/*
 * Drives the dream-interpretation screens under Robolectric, with the backend supplied by
 * BackendRule: the category home, a category list, the result page with its lock and payment
 * choices, and the search page with its history. Each step builds an activity, uses waitFor until
 * its list holds and lays out the expected rows, and clicks one row. It then builds the next
 * screen from the intent the previous activity started, so screens are chained by intent rather
 * than by a back stack. State kept between screens, such as the search history, is checked by
 * opening a new instance of the same activity.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DreamTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * setup() takes the activity through create, start and resume. The default intent names the
     * class itself with no extras, so tests that need an id or a name pass their own intent.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Waits for the adapter count and the laid-out child count together, because the adapter can
     * hold its data before layout adds the children. Without that, getChildAt on the result could
     * return null; with count 6, all six category cells are on screen.
     */
    private fun rows(activity: Activity, id: Int, count: Int): RecyclerView {
        val list = activity.requireViewById<RecyclerView>(id)
        waitFor("$count rows") { list.adapter!!.itemCount == count && list.childCount == count }
        return list
    }

    /**
     * Only VISIBLE gives true; INVISIBLE and GONE both give false.
     */
    private fun visible(activity: Activity, id: Int) = activity.requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun browseCategoriesAndOpenAFreeResult() {
        val home = open(DreamActivity::class.java)
        // Clicks the second category cell (index 1); its intent is checked below for the category
        // extra.
        rows(home, R.id.recycler_dream_category, 6).getChildAt(1).performClick()
        assertEquals(6, home.requireViewById<ViewGroup>(R.id.label_layout).childCount)
        // nextStartedActivity removes the intent it returns from the shadow, so each started
        // intent can be taken only once.
        val toCategory = shadowOf(home).nextStartedActivity
        assertEquals("动物", toCategory.getStringExtra("arg_category"))
        val category = open(DreamCategoryActivity::class.java, toCategory)
        rows(category, R.id.recycler_dream_category, 3).getChildAt(0).performClick()
        val result = open(DreamResultActivity::class.java, shadowOf(category).nextStartedActivity)
        // The free result's text comes asynchronously, so the test waits for scroll_unlock before
        // reading tv_content.
        waitFor("the text") { visible(result, R.id.scroll_unlock) }
        assertTrue(result.requireViewById<TextView>(R.id.tv_content).text.startsWith("梦见蛇，"))
        assertEquals(View.GONE, result.requireViewById<View>(R.id.rel_lock).visibility)
    }

    @Test
    fun lockedTextStaysLockedWhenUnpaid() {
        // Builds by hand the intent a category row would send, with id 12 and its name, to reach a
        // paid entry directly.
        val intent = Intent(RuntimeEnvironment.getApplication(), DreamResultActivity::class.java)
            .putExtra("arg_dream_id", 12L).putExtra("arg_dream_name", "梦见狗")
        val result = open(DreamResultActivity::class.java, intent)
        waitFor("the lock") { visible(result, R.id.rel_lock) }
        assertEquals("梦见狗，周公解梦：梦见狗，多与近来心中所想之事有关。", result.requireViewById<TextView>(R.id.tv_content_lock).text.toString())
        assertEquals("1.99", result.requireViewById<TextView>(R.id.tv_price).text.toString())
        // Chooses the Alipay row before confirming. In this environment the payment ends with the
        // failure toast checked below, and the text stays locked.
        result.requireViewById<View>(R.id.rel_ali_pay).performClick()
        result.requireViewById<View>(R.id.img_price_next).performClick()
        waitFor("the payment answer") { ShadowToast.shownToastCount() > 0 }
        // The toast's text is read from the message TextView inside the toast's view.
        assertEquals("支付失败", ShadowToast.getLatestToast().view!!.requireViewById<TextView>(android.R.id.message).text.toString())
        // the rewarded video gets no fill: still locked, and the button may be tried again
        result.requireViewById<View>(R.id.img_video_next).performClick()
        // isVideoLoading is cleared once the no-fill answer arrives; only after that are the lock
        // states checked.
        waitFor("no fill") { !result.isVideoLoading }
        assertTrue(visible(result, R.id.rel_lock))
        assertEquals(View.GONE, result.requireViewById<View>(R.id.scroll_unlock).visibility)
    }

    @Test
    fun searchAWordKeepsItInTheHistory() {
        val search = open(DreamSearchActivity::class.java)
        val input = search.requireViewById<EditText>(R.id.et_dream_search)
        // Setting text runs the search. With this input the backend has no match, so the no-data
        // image appears.
        input.setText("龙")
        waitFor("no result") { visible(search, R.id.img_no_data) }
        // Clearing the input switches back to the history panel at once, with no wait needed, and
        // hides the results panel.
        input.setText("")
        assertTrue(visible(search, R.id.linear_history))
        assertEquals(View.GONE, search.requireViewById<View>(R.id.rel_search).visibility)
        input.setText("蛇")
        rows(search, R.id.recycler_search, 1).getChildAt(0).performClick()
        // The single match for this input carries id 11. The search page also finishes itself
        // after opening the result.
        assertEquals(11L, shadowOf(search).nextStartedActivity.getLongExtra("arg_dream_id", 0))
        assertTrue(search.isFinishing)

        // A new instance shows the word opened before, so the history outlives the activity that
        // wrote it.
        val again = open(DreamSearchActivity::class.java)
        val labels = again.requireViewById<ViewGroup>(R.id.label_layout)
        waitFor("the history") { labels.childCount == 1 }
        assertEquals("梦见蛇", (labels.getChildAt(0) as TextView).text.toString())
        // Clearing empties label_layout asynchronously, hence the wait.
        again.requireViewById<View>(R.id.img_history_clear).performClick()
        waitFor("an empty history") { labels.childCount == 0 }
    }
}
