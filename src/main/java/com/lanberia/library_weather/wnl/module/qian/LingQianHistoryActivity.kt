/*
 * Screen that lists the LingQian order history for one divination code and loads it from the
 * server page by page. loadHistory builds a JSON request from divinationCode and the nextData
 * cursor, encrypts it with CryptoUtils and enqueues it. A successful reply either replaces or
 * extends the adapter's rows. Each callback path that finishes ends in updateViews, which stops
 * the refresh and load-more indicators and toggles the empty view. Tapping a row opens
 * LingQianResultActivity for that order's code.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.encrypt.CryptoUtils
import com.lanberia.library_ui.recyclerview.ItemClickListener
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.databinding.ActivityLingQianHistoryBinding
import com.lanberia.library_weather.wnl.module.qian.adapter.LingQianHistoryAdapter
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianHistory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call
import retrofit2.Response
import org.json.JSONObject

class LingQianHistoryActivity: BaseActivity() {

    private var binding: ActivityLingQianHistoryBinding? = null
    private var divinationCode: String? = null
    private var historyAdapter: LingQianHistoryAdapter? = null
    /**
     * Cursor taken from the latest successful reply and sent back on load-more. A refresh sends an
     * empty value in its place.
     */
    private var nextData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflated = ActivityLingQianHistoryBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root)

        // 沉浸式
        ImmersionBar.with(this)
            .statusBarView(binding?.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()

        // org.json drops a key whose value is put as null, so this fallback keeps divination_code
        // in every request.
        divinationCode = intent?.getStringExtra("arg_code")?: ""

        binding?.titleBar?.setLeftButtonClickListener {
            finish()
        }

        // Pulling down reloads from the first page. Pulling up appends the page that follows the
        // stored cursor.
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadHistory(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadHistory(false)
            }

        })

        historyAdapter = LingQianHistoryAdapter()
        binding?.recyclerHistory?.apply {
            adapter = historyAdapter
            layoutManager = LinearLayoutManager(this@LingQianHistoryActivity)
        }
        historyAdapter?.setOnItemClickListener(object : ItemClickListener{
            override fun itemClick(view: View?, data: Any?, position: Int, clickType: Int) {
                // Only a plain click (clickType 0) on a DTOLingQianOrder row opens the result
                // screen, passing this screen's code, the order's code and true.
                if (clickType == 0 && data != null) {
                    if (data is DTOLingQianHistory.DTOLingQianOrder) {
                        LingQianResultActivity.start(this@LingQianHistoryActivity, divinationCode, data.orderCode, true)
                    }
                }
            }

            override fun itemLongClick(view: View?, data: Any?, position: Int, clickType: Int) {

            }

        })

        // 加载历史记录
        loadHistory(true)
    }

    /**
     * With isFirst true the request sends an empty cursor and the reply replaces the rows. With
     * false it sends nextData and the reply is appended.
     */
    private fun loadHistory(isFirst: Boolean) {
        val json = JSONObject()
        json.put("divination_code", divinationCode)
        json.put("next_data", if (isFirst) {
            ""
        } else {
            nextData
        })

        // The whole JSON body is encrypted into a single string before it is passed to
        // getLingQianHistory.
        val encrypt = CryptoUtils.encrypt(json.toString())
        ApiServiceHolder.getService().getLingQianHistory(encrypt).enqueue(object : QueryResultCallback<DTOLingQianHistory>{
            override fun onSuccess(data: DTOLingQianHistory?, currentPage: Int, dtoJson: String?) {
                // A null payload changes neither the rows nor the cursor, and this branch then
                // skips updateViews.
                val dto = data as DTOLingQianHistory?
                if (dto != null) {
                    // The cursor is overwritten by every non-null reply, including when the
                    // reply's value is null.
                    nextData = dto.nextData
                    if (isFirst) {
                        historyAdapter?.setData(dto.orderList)

                    } else {
                        historyAdapter?.addData(dto.orderList)
                    }
                    updateViews()
                }
            }

            // A failed call keeps the current rows and cursor and only resets the indicators and
            // the empty view.
            override fun onFailure(call: Call<*>, t: Throwable) {
                updateViews()
            }

            override fun onResponse(response: Response<*>) {
                updateViews()
            }
        })
    }

    /**
     * Stops both indicators whichever one started the load. It then shows linearNoData only while
     * the adapter reports no rows.
     */
    private fun updateViews() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore(true)
        if (historyAdapter != null) {
            val nodata = binding?.linearNoData
            if (historyAdapter?.isEmpty() == true) {
                nodata?.visibility = View.VISIBLE
            } else {
                nodata?.visibility = View.GONE
            }
        }
    }
}
