/*
 * Connects pull-to-refresh to the history screen. Load-more calls requestHistory(true) and refresh
 * calls requestHistory(false), so the flag marks a load-more request.
 */
package weather.clockin.ui

import com.lanberia.library_weather.wnl.module.clocked.ClockInHistoryActivity

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HistoryRefreshListener(
    private val activity: ClockInHistoryActivity
) : OnRefreshLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.requestHistory(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.requestHistory(false)
    }
}
