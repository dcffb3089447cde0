/*
 * Shows a paged list of messages and keeps it in step with the server. onCreate builds the view
 * binding, wires the back button, the "mark all read" row, the recycler and the refresh layout,
 * then loads the first page. loadMessages encrypts a JSON body holding the paging cursor and
 * enqueues getMessageList; on success it stores the next cursor and either replaces or appends the
 * adapter data. Every callback path ends in onLoadFinished, which stops the refresh and load-more
 * indicators and toggles the empty view. Companion functions take the activity as a parameter and
 * reach its private binding, adapter and loadMessages.
 */
package com.lanberia.library_weather.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberia.library_base.encrypt.CryptoUtils
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_weather.api.ApiServiceHolder
import app.common.weather.mine.MarkAllReadCallback
import app.common.weather.mine.RefreshListener
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityMessageListBinding
import com.lanberia.library_weather.mine.adapter.MessageListAdapter
import com.lanberia.library_weather.mine.dto.DTOMessageList
import retrofit2.Call
import retrofit2.Response
import org.json.JSONObject

class MessageListActivity : BaseActivity() {

    /**
     * Assigned once in onCreate; later code reads it with ?. so calls made before inflation do
     * nothing.
     */
    private var binding: ActivityMessageListBinding? = null

    /**
     * Paging cursor from the last successful response; null until the first page arrives, and sent
     * only when reload is false.
     */
    private var nextData: String? = null

    /**
     * Created in onCreate before the first request, so responses always find an adapter to fill.
     */
    private var adapter: MessageListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMessageListBinding.inflate(layoutInflater)

        // The non-null assertion holds because binding was assigned on the line above.
        setContentView(binding!!.root)

        // 黑色字体
        ImmersionBar.with(this)
            .statusBarView(binding?.statusBarView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        binding?.run {
            titleBar.setLeftButtonClickListener {
                finish()
            }
            linearClearAll.setOnClickListener {
                // 请求全部已读
                markAllRead(this@MessageListActivity, it)
            }
        }

        adapter = MessageListAdapter()

        binding?.run {
            recyclerMessage.layoutManager = LinearLayoutManager(this@MessageListActivity)
            recyclerMessage.adapter = adapter
        }

        // The listener is given this activity, and the companion reload function accepts it to
        // start a page load.
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(RefreshListener(this))

        // Passing true sends no cursor and replaces the adapter data, so the first screen starts
        // from an empty list.
        loadMessages(true)
    }

    private fun loadMessages(reload: Boolean) {
        // A reload ignores the stored cursor. For example, with nextData "p2" and reload true, the
        // request asks for the first page again.
        val nextDataTemp = if (reload) null else nextData
        val json = JSONObject()
        // With org.json, putting a null value removes the key, so a first-page body is an empty
        // object rather than a null field.
        json.put("next_data", nextDataTemp)
        // 加密
        val data = CryptoUtils.encrypt(json.toString())

        // The server receives only the encrypted string, not the plain JSON.
        ApiServiceHolder.getService().getMessageList(data).enqueue(object : QueryResultCallback<DTOMessageList> {
            override fun onSuccess(result: DTOMessageList?, code: Int, msg: String?) {
                // A null result leaves both the cursor and the list unchanged, but loading still
                // finishes below.
                result?.let {
                    // 设置下一页
                    nextData = it.nextData
                    // 是否重置数据
                    if (reload) {
                        // 设置数据
                        adapter?.setData(it.list)
                    } else {
                        // 追加数据
                        adapter?.addData(it.list)
                    }

                }

                // Runs even when the result is null, so the indicators never stay spinning after a
                // success callback.
                onLoadFinished(this@MessageListActivity)
            }

            // On failure the list keeps its old contents; only the indicators and empty view are
            // updated.
            override fun onFailure(call: Call<*>, t: Throwable) {
                onLoadFinished(this@MessageListActivity)
            }

            override fun onResponse(response: Response<*>) {
                onLoadFinished(this@MessageListActivity)
            }
        })
    }
    

    companion object {
        /**
         * 标记全部已读
         */
        fun markAllRead(activity: MessageListActivity, it: View) {
            // The request is enqueued without waiting; local rows are marked read immediately,
            // whatever the server answers.
            ApiServiceHolder.getService().markMessageRead(-1L).enqueue(MarkAllReadCallback());
            activity.adapter?.getDataList()?.forEach { item ->
                (item as DTOMessageList.DTOMessageListItem).status = 1
            }
            // A full refresh is used because every visible row's status may have changed.
            activity.adapter?.notifyDataSetChanged()
            ToastUtils.showShort("已将所有消息标记为已读")
        }

        /**
         * 请求数据完成回调
         */
        fun onLoadFinished(activity: MessageListActivity) {
            // Both indicators are stopped regardless of which gesture started the load, so one
            // function serves refresh and load-more.
            activity.binding?.refreshLayout?.finishRefresh()
            activity.binding?.refreshLayout?.finishLoadMore(true)

            // The empty view is left untouched when no adapter exists; otherwise it shows exactly
            // when the adapter holds no items.
            activity.adapter?.let { adapter ->
                if (adapter.isEmpty()) {
                    activity.binding?.linearEmpty?.visibility = View.VISIBLE
                } else {
                    activity.binding?.linearEmpty?.visibility = View.GONE
                }
            }
        }

        /**
         * 加载消息
         */
        fun reload(activity: MessageListActivity, reload: Boolean) {
            activity.loadMessages(reload)
        }
    }

}
