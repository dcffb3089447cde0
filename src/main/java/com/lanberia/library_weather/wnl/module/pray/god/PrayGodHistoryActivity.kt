/*
 * Shows a paged list of offering records, with a login prompt overlaid when no user is logged in.
 * reloadHistory builds a JSON body carrying the next_data cursor, encrypts it with CryptoUtils and
 * enqueues the query. On success it stores the returned cursor and either replaces or appends the
 * adapter's rows. The list reloads from the first page on every resume and on pull-to-refresh. The
 * activity registers itself with UserManager in onCreate and removes itself in onDestroy; onLogin
 * hides the prompt.
 */
package com.lanberia.library_weather.wnl.module.pray.god

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.encrypt.CryptoUtils
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.user.UserManager
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.listener.LogoutListener
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityPrayGodHistoryBinding
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodHistoryAdapter
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodHistory

import retrofit2.Call
import retrofit2.Response

import org.json.JSONObject

/**
 * 供奉记录
 *
 */
class PrayGodHistoryActivity : BaseActivity(),
    LogoutListener {

    private var binding: ActivityPrayGodHistoryBinding? = null
    private var adapter: PrayGodHistoryAdapter? = null
    /**
     * Paging cursor from the last successful response; a reload ignores it and asks for the first
     * page.
     */
    private var nextData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent and then attached through setContentView, so the
        // root's layout params come from the window.
        binding =
            ActivityPrayGodHistoryBinding.bind(
                layoutInflater.inflate(
                    R.layout.activity_pray_god_history,
                    null,
                    false
                )
            )
        binding?.let {
            setContentView(it.root)
        }

        ImmersionBar.with(this).statusBarView(binding?.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()
        binding?.titleBar?.setLeftButtonClickListener {
            finish()
        }

        //设置刷新监听
        binding?.refreshLayout?.run {
            setOnRefreshListener {
                reloadHistory(true)
            }
        }
        //设置显示流
        adapter = PrayGodHistoryAdapter()
        binding?.recyclerGod?.run {
            setAdapter(this@PrayGodHistoryActivity.adapter)
            setLayoutManager(LinearLayoutManager(this@PrayGodHistoryActivity))
        }
        //设置跳转登录点击事件
        binding?.relNeedLogin?.setOnClickListener {
            UserManager.login()
        }
        //检测是否登录，刷新页面
        if (UserManager.isLogin()) {
            binding?.relNeedLogin?.visibility = View.GONE
        } else {
            binding?.relNeedLogin?.visibility = View.VISIBLE
        }
        // Paired with removeListener in onDestroy, so login callbacks reach this activity only
        // while it exists.
        UserManager.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserManager.removeListener(this)
    }

    /**
     * Reloading here refreshes the list after returning from login or from a page opened by a row.
     */
    override fun onResume() {
        super.onResume()
        //刷新页面
        reloadHistory(true)
    }

    /**
     * 重载页面
     */
    fun reloadHistory(reload: Boolean) {
        // reload true sends a null cursor; reload false sends the stored one. For example, after a
        // page returned cursor "X", reloadHistory(false) requests the page after "X".
        val nextData = if (reload) null else this.nextData
        val jsonObject = JSONObject()
        // org.json drops a key whose value is null, so a reload sends an empty object rather than
        // a null next_data.
        jsonObject.put("next_data", nextData)
        val query = CryptoUtils.encrypt(jsonObject.toString())
        // finishRefresh runs on failure, on a response and on success, so the refresh indicator
        // stops whatever the outcome.
        ApiServiceHolder.getService().queryGodHistory(query).enqueue(object : QueryResultCallback<DTOGodHistory> {
            override fun onFailure(call: Call<*>, t: Throwable) {
                finishRefresh()
            }

            override fun onResponse(response: Response<*>) {
                finishRefresh()
            }

            override fun onSuccess(msgObj: DTOGodHistory?, code: Int, msg: String?) {
                val godHistory = msgObj as DTOGodHistory?
                godHistory?.let {
                    // The cursor is overwritten with whatever came back, including null, before
                    // the rows are applied.
                    this@PrayGodHistoryActivity.nextData = it.nextData
                    // Reloads replace the whole list, and any other call appends the new rows
                    // after the existing ones.
                    if (reload) {
                        adapter?.setData(it.list)
                    } else {
                        adapter?.addData(it.list)
                    }
                }
                finishRefresh()
            }
        })
    }

    /**
     * Both the pull-to-refresh and load-more indicators of the layout are stopped.
     */
    private fun finishRefresh() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore(true)
    }

    override fun onLogin(userInfo: UserInfo?) {
        binding?.relNeedLogin?.visibility = View.GONE
    }

    override fun onLogout() {

    }

    fun onBindPhone(phone: String?) {

    }
}
