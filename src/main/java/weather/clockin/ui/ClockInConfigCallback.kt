/*
 * Feeds the clock-in config result into the activity's tab setup. A successful reply supplies its
 * event value, or 0 when the result or its event is null. The failure and raw-response callbacks
 * both pass 0, so each of the three callbacks calls initMagicIndicator once.
 */
package weather.clockin.ui

import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInConfig

import com.lanberia.library_base.http.callback.QueryResultCallback

import retrofit2.Call
import retrofit2.Response

class ClockInConfigCallback(
    private val activity: ClockInActivity,
) : QueryResultCallback<DTOClockInConfig> {

    override fun onSuccess(any: DTOClockInConfig?, flag: Int, msg: String?) {
        val result = any as DTOClockInConfig?
        activity.initMagicIndicator(activity, result?.event ?: 0)
    }

    override fun onFailure(call: Call<*>, t: Throwable) {
        activity.initMagicIndicator(activity, 0)
    }

    override fun onResponse(response: Response<*>) {
        activity.initMagicIndicator(activity, 0)
    }
}
