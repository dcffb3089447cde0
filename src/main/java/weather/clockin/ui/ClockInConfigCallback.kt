package weather.clockin.ui

import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInConfig

import d.v.e.l.i.QueryResultCallback

import l.c0
import l.d_2

/**
 * Tabs are set up on every outcome, so a failed config request still shows them.
 */
class ClockInConfigCallback(
    private val activity: ClockInActivity,
) : QueryResultCallback() {

    override fun onSuccess(any: Any?, flag: Int, msg: String?) {
        // A null result falls back to event 0, as the failure paths do.
        val result = any as DTOClockInConfig?
        ClockInActivity.initMagicIndicator(activity, result?.event ?: 0)
    }

    override fun onFailure(call: d_2, t: Throwable) {
        ClockInActivity.initMagicIndicator(activity, 0)
    }

    override fun onResponseFailed(response: c0) {
        ClockInActivity.initMagicIndicator(activity, 0)
    }
}
