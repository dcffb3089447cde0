/*
 * Handles the clock-in request result for the ranking fragment. Every callback re-enables the
 * clock-in button, and a success with flag 0 also shows the clock-in dialog and notifies
 * registered observers. Rank types 1 and 2 count as completing a rule, and types 3 and 4 as
 * claiming a reward; any other type notifies no one.
 */
package weather.clockin.ui

import com.lanberia.library_weather.wnl.module.clocked.ClockInRankingFragment
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn

import com.lanberia.library_base.http.callback.QueryResultCallback

import retrofit2.Call
import retrofit2.Response

import weather.clockin.dialog.ClockInDialog
import weather.clockin.listener.ClockInListenerRegistry

class RankingCallback(
    private val fragment: ClockInRankingFragment
) : QueryResultCallback<DTOClockIn> {
    override fun onSuccess(any: DTOClockIn?, flag: Int, msg: String?) {
        val result = any as DTOClockIn?
        fragment.binding?.relClockIn?.isEnabled = true
        if (flag == 0) {
            fragment.activity?.let {
                // The dialog is skipped when the activity is finishing or the fragment is
                // detached, but the observers below are still notified.
                if (!it.isFinishing) {
                    ClockInDialog(it, result).show()
                }
            }
            when (fragment.rankType) {
                1, 2 -> {
                    ClockInListenerRegistry.listeners.forEach { listener -> listener.onRuleCompleted() }
                }

                3, 4 -> {
                    ClockInListenerRegistry.listeners.forEach { listener -> listener.onRewardReceived() }
                }
            }
        }
    }

    override fun onFailure(call: Call<*>, t: Throwable) {
        fragment.binding?.relClockIn?.isEnabled = true
    }

    override fun onResponse(response: Response<*>) {
        // This also re-enables the button, so it is usable again whichever callback the request
        // ends in.
        fragment.binding?.relClockIn?.isEnabled = true
    }
}
