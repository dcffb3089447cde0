package weather.clockin.ui

import com.lanberia.library_weather.wnl.module.clocked.ClockInHistoryActivity

import d.a0.a.b.d.a.f_2
import d.a0.a.b.d.d.h_2

/**
 * The two refresh callbacks differ only in the flag passed to reloadData.
 */
class HistoryRefreshListener(
    private val activity: ClockInHistoryActivity
) : h_2 {
    override fun d(refreshLayout: f_2) {
        ClockInHistoryActivity.reloadData(activity, true)
    }

    override fun b(refreshLayout: f_2) {
        ClockInHistoryActivity.reloadData(activity, false)
    }
}
