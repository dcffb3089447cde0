package app.common.weather.mine

import android.view.View
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_weather.mine.MessageListActivity
import com.lanberia.library_weather.mine.MineTabFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** Shows the unread message count on the Mine tab (hidden at 0). */
class RefreshCallback(private val fragment: MineTabFragment) : QueryResultCallback<Int> {
    override fun onSuccess(data: Int?, code: Int, msg: String?) {
        val count = data ?: 0
        fragment.messageNum?.text = if (count > 99) "99+" else count.toString()
        fragment.messageNum?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}

/** The list is marked read locally at once; the answer changes nothing more. */
class MarkAllReadCallback : QueryResultCallback<Any> {
    override fun onSuccess(data: Any?, code: Int, msg: String?) {}
}

/** Pull down reloads the messages, pull up loads the next page. */
class RefreshListener(private val activity: MessageListActivity) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) = MessageListActivity.reload(activity, true)

    override fun onLoadMore(refreshLayout: RefreshLayout) = MessageListActivity.reload(activity, false)
}
