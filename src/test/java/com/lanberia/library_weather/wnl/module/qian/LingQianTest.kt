/*
 * Draws a fortune lot reached from the Mine tab. The default set is expected to hold 100 lots.
 * Shaking picks one, and cups are then thrown in a loop until the solution button appears. The
 * loop clicks whichever of the three throw buttons is visible, then settles until any of the four
 * buttons is visible, so each pass waits for one throw to finish. The answer page and the history
 * page are then built from the intents the lot page started.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.view.View
import android.widget.TextView
import backend.BackendRule
import com.lanberia.library_weather.R
import com.lanberia.library_weather.mine.mineTab
import com.lanberia.library_weather.mine.tapTool
import com.lanberia.library_weather.wnl.module.pray.rows
import com.lanberia.library_weather.wnl.module.pray.settle
import com.lanberia.library_weather.wnl.module.pray.started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LingQianTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun drawALotReadItsAnswerAndFindItInTheHistory() {
        // 我的 → 灵签 opens the default lots
        val intent = tapTool(mineTab(), R.id.recycler_pray_info, "灵签")!!
        // tapTool returns the intent the tool cell started, and the lot page is built from it.
        val qian = Robolectric.buildActivity(LingQianActivity::class.java, intent).setup().get()
        settle { qian.qianList?.size == 100 }
        assertEquals("黄大仙灵签", qian.qianTitle)

        // The binding is kept so that its title bar can still be clicked after the lot page starts
        // finishing.
        val b = qian.binding!!
        b.btShake.performClick()
        settle { b.btStartBei.visibility == View.VISIBLE }
        assertEquals("您摇到了${qian.selectedQian!!.sort}", b.tvTipsTitle.text.toString())
        // throw the cups until three holy cups come in a row (a failed throw draws again)
        var throws = 0
        // Because throws++ is a post-increment, the body runs at most 200 times; if the solution
        // button never appears, the drawCount check below fails.
        while (b.btSolution.visibility != View.VISIBLE && throws++ < 200) {
            // first throws if none of the three buttons is visible, which would end the test here.
            listOf(b.btStartBei, b.btContinueBei, b.btReset).first { it.visibility == View.VISIBLE }.performClick()
            settle { listOf(b.btStartBei, b.btContinueBei, b.btReset, b.btSolution).any { it.visibility == View.VISIBLE } }
        }
        assertEquals(3, qian.drawCount)
        // The lot's sort is saved before leaving, to match it on the answer page.
        val sort = qian.selectedQian!!.sort
        b.btSolution.performClick()
        assertTrue(qian.isFinishing)

        val answer = started<LingQianAnswerActivity>()
        settle { answer.findViewById<TextView>(R.id.tv_sort)!!.text.toString() == sort }
        // The answer page shows exactly two content rows for the drawn lot.
        assertEquals(2, answer.rows(R.id.recycler_content))

        // Opening history from the lot page's own title bar; the finished draw is its only row.
        b.titleBar.mTvRight!!.performClick()
        val history = started<LingQianHistoryActivity>()
        settle { history.rows(R.id.recycler_history) == 1 }
        assertEquals(View.GONE, history.findViewById<View>(R.id.linear_no_data)!!.visibility)
    }
}
