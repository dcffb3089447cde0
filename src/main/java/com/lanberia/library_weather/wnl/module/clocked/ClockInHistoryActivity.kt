/*
 * Shows the check-in history as a paged list with pull-to-refresh and load-more. onCreate builds
 * the binding, sets the status bar, attaches the title-bar and refresh listeners, and asks for the
 * first page. requestHistory sends an encrypted JSON body that may carry the stored next-page
 * value, then either replaces or appends the list. Every callback path ends in updateLoadingState,
 * which stops whichever refresh or load-more animation is running and switches between the empty
 * image and the list.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.encrypt.CryptoUtils
import com.lanberia.library_weather.api.ApiServiceHolder
import weather.clockin.ui.HistoryRefreshListener
import weather.clockin.ui.HistoryTitleBarListener
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityClockInHistoryBinding
import com.lanberia.library_weather.wnl.module.clocked.adapter.ClockInHistoryAdapter
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import retrofit2.Call
import retrofit2.Response
import org.json.JSONObject

/**
 * 打卡记录页面
 *
 */
class ClockInHistoryActivity : BaseActivity() {

    private var binding: ActivityClockInHistoryBinding? = null
    private var adapter: ClockInHistoryAdapter? = null
    /**
     * Paging value from the last successful reply. While it is null, requests go without
     * next_data.
     */
    private var nextData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null root because it becomes the content view directly.
        val view = layoutInflater.inflate(R.layout.activity_clock_in_history, null, false)
        val imgNoOrder = view.findViewById<ImageView>(R.id.img_no_order)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_no_order))
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler))
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.refresh_layout))
        val statusBarView = view.findViewById<View>(R.id.status_bar_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.status_bar_view))
        val titleBar = view.findViewById<TitleBar>(R.id.title_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_bar))

        val viewBinding = ActivityClockInHistoryBinding(
            view as LinearLayout, imgNoOrder, recycler, refreshLayout, statusBarView, titleBar
        )
        binding = viewBinding
        setContentView(viewBinding.root)

        // 修改状态栏
        ImmersionBar.with(this)
            .statusBarView(viewBinding.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()

        // Both listeners receive this activity, so their actions run against its state.
        viewBinding.titleBar.setLeftButtonClickListener(HistoryTitleBarListener(this))
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(HistoryRefreshListener(this))

        // 列表
        adapter = ClockInHistoryAdapter()
        viewBinding.recycler.adapter = adapter
        viewBinding.recycler.layoutManager = LinearLayoutManager(this)

        // 请求数据
        requestHistory(false)
    }

    /**
     * 请求打卡记录
     */
    fun requestHistory(isLoadMore: Boolean) {
        val jsonObject = JSONObject()
        // A refresh (isLoadMore false) never sends next_data, so it sends the same body as the
        // first load. A load-more with no stored value also sends {}.
        if (isLoadMore && nextData != null) {
            jsonObject.put("next_data", nextData)
        }
        // The whole JSON text is encrypted and passed as a single string argument.
        val encodeStr = CryptoUtils.encrypt(jsonObject.toString())
        val apiService = ApiServiceHolder.getService()
        apiService.getClockInHistory(encodeStr)
            .enqueue(object : QueryResultCallback<DTOClockInHistory> {
                // Network failure: any running animation is finished as failed, and the empty view
                // is re-checked.
                override fun onFailure(call: Call<*>, t: Throwable) {
                    updateLoadingState(this@ClockInHistoryActivity, false)
                }

                // This path also finishes the animation as failed.
                override fun onResponse(response: Response<*>) {
                    updateLoadingState(this@ClockInHistoryActivity, false)
                }

                // A non-zero code keeps both the old list and nextData, yet the animation is still
                // finished as successful.
                override fun onSuccess(response: DTOClockInHistory?, code: Int, msg: String?) {
                    val historyDTO = response as DTOClockInHistory?
                    if (code == 0) {
                        // 保存下一页参数
                        this@ClockInHistoryActivity.nextData = historyDTO?.nextData
                        // 展示列表数据
                        if (isLoadMore) {
                            // Load-more appends the page and a refresh replaces the list. A null
                            // list is passed to the adapter as it is.
                            this@ClockInHistoryActivity.adapter?.addData(historyDTO?.list)
                        } else {
                            this@ClockInHistoryActivity.adapter?.setData(historyDTO?.list)
                        }
                    }
                    updateLoadingState(this@ClockInHistoryActivity, true)
                }
            })
    }

    /**
     * 更新刷新布局状态
     */
    private fun updateLoadingState(context: ClockInHistoryActivity, finish: Boolean) {
        // Only the state that is currently running gets finished. That lets one helper serve
        // refresh, load-more and the first load, when neither is running.
        context.binding?.refreshLayout?.apply {
            if (state == RefreshState.Refreshing) {
                finishRefresh(finish)
            }
            if (state == RefreshState.Loading) {
                finishLoadMore(finish)
            }
        }
        context.adapter?.apply {
            // Checked after every reply, so the empty image tracks the adapter's contents. For
            // example, a failed refresh keeps the existing rows visible.
            val empty = isEmpty()
            if (empty) {
                context.binding?.imgNoOrder?.visibility = View.VISIBLE
                context.binding?.recycler?.visibility = View.GONE
            } else {
                context.binding?.imgNoOrder?.visibility = View.GONE
                context.binding?.recycler?.visibility = View.VISIBLE
            }
        }
    }

}
