/*
 * Shows air quality for the current city. Once the view exists, it first paints any result cached
 * in MMKV and then requests fresh data; pull-to-refresh and becoming visible again repeat the
 * request. The request callback stops the refresh indicator, records a tracking event, writes
 * successful data back to the cache and hands it to showAqi. showAqi picks a background colour
 * band from the AQI value and builds the list of typed rows that the adapter renders. The cache
 * key is built from the area's full name, and both the read and the write must build it the same
 * way.
 */
package com.lanberia.library_weather.weather.aqi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentAqiTabBinding
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabAdapter
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabModel
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi
import com.lanberia.library_weather.weather.aqi.viewmodel.AqiTabViewModel
import com.tencent.mmkv.MMKV
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lanberia.library_base.http.callback.QueryResultCallback
import app.modules.base.track.TrackEvent
import app.modules.base.track.WidgetVoiceTracker
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.weather.city.manager.CityRepository
import retrofit2.Response
import retrofit2.Call

class AqiTabFragment : BaseFragment() {

    companion object {
        private const val ARG_HAS_BACK = "arg_has_back"
    }

    /**
     * Set in onCreateView and read with safe calls everywhere else.
     */
    var binding: FragmentAqiTabBinding? = null
    var adapter: AqiTabAdapter? = null
    var hasBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[AqiTabViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.apply {
            // Defaults to false when the argument is absent, which keeps the back image hidden.
            hasBack = getBoolean(ARG_HAS_BACK, false)
        }
        binding = FragmentAqiTabBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * When a hidden fragment is shown again, it reloads the data and reapplies the status-bar
     * styling.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadAqiData()
            initStatusBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.imgBack?.visibility = if (hasBack) View.VISIBLE else View.GONE

        adapter = AqiTabAdapter()
        binding?.apply {
            recyclerAqi.adapter = adapter
            recyclerAqi.layoutManager = LinearLayoutManager(activity)
            // Only pull-to-refresh is used, because the list has no paging.
            refreshLayoutAqi.setEnableLoadMore(false)
            refreshLayoutAqi.setOnRefreshListener {
                onRefresh(it)
            }

            imgBack.setOnClickListener {
                onBackClick(it)
            }
        }

        // 读取缓存渲染
        val currentArea = CityRepository.getCurrentArea()
        val cacheAqi = currentArea?.areaFullName?.let {
            // This must match the key written in onSuccess. For example, a full name "X" gives
            // "X_cache_key_aqi".
            val cacheKey = "${it}_cache_key_aqi"
            var cacheJson: String? = null
            // A read error is printed and treated as a missing cache.
            try {
                cacheJson = MMKV.defaultMMKV().decodeString(cacheKey, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A missing or empty string leaves cacheAqi null, so nothing is drawn until the
            // network answers.
            if (!cacheJson.isNullOrEmpty()) {
                return@let JsonUtils.fromJson(cacheJson, DTOAqi::class.java)
            }
            null
        }
        if (cacheAqi != null) {
            showAqi(cacheAqi)
        }

        // The request always follows the cache render, so fresher data replaces the cached view
        // when it arrives.
        loadAqiData()
        initStatusBar()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadAqiData()
    }

    private fun onBackClick(v: View) {
        activity?.finish()
    }


    fun initStatusBar() {
        activity?.apply {
            // Makes the layout's status-bar placeholder fully transparent so the content shows
            // behind it.
            ImmersionBar.with(this)
                .statusBarView(binding?.weatherStatusBarView)
                .statusBarAlpha(0f)
                .statusBarColor(R.color.transparent)
                .init()
        }
    }

    /**
     * Does nothing, neither title nor request, when there is no current area.
     */
    fun loadAqiData() {
        val currentArea = CityRepository.getCurrentArea()
        currentArea?.apply {
            binding?.tvCityTitle?.text = this.areaName
        }
        // 请求接口
        currentArea?.apply {
            ApiServiceHolder.getService().queryAqi(this.convertHttpMap())
                .enqueue(object : QueryResultCallback<DTOAqi?> {
                    override fun onFailure(call: Call<*>, t: Throwable) {
                        binding?.refreshLayoutAqi?.finishRefresh()
                        WidgetVoiceTracker.track(
                            TrackEvent().apply {
                                eventName = "weather_http_fail"
                                addParam("module", "")
                            }
                        )
                    }

                    // Ends the refresh and records the same weather_http_fail event as onFailure.
                    override fun onResponse(response: Response<*>) {
                        binding?.refreshLayoutAqi?.finishRefresh()
                        WidgetVoiceTracker.track(
                            TrackEvent().apply {
                                eventName = "weather_http_fail"
                                addParam("module", "")
                            }
                        )
                    }

                    // Caching needs a full name, non-null data and non-empty JSON. showAqi is
                    // still called with null data, and it then leaves the screen unchanged.
                    override fun onSuccess(data: DTOAqi?, code: Int, msg: String?) {
                        binding?.refreshLayoutAqi?.finishRefresh()
                        currentArea.apply {
                            // 保存数据
                            if (this.areaFullName != null && data != null) {
                                val cacheKey = "${this.areaFullName}_cache_key_aqi"
                                val convertJson = JsonUtils.toJson(data)
                                if (convertJson != null && convertJson.isNotEmpty()) {
                                    MMKV.defaultMMKV().encode(cacheKey, convertJson)
                                }
                            }
                        }

                        WidgetVoiceTracker.track(
                            TrackEvent().apply {
                                eventName = "weather_http_success"
                                addParam("module", "")
                            }
                        )
                        showAqi(data)
                    }

                })
        }
    }

    fun showAqi(data: DTOAqi?) {
        if (data != null) {
            // The progress view is hidden the first time any data is shown, whether from the cache
            // or the network.
            binding?.progress?.visibility = View.GONE
            binding?.aqiBgLayout?.apply {
                // A missing AQI counts as 0. Negative values and values from 0 to 50 share bg_0,
                // so 120 gives bg_2 and 600 gives bg_6.
                val value = data.aqiInfo?.aqi ?: 0f
                when {
                    value < 0f -> R.drawable.shape_aqi_bg_0
                    value <= 50f -> R.drawable.shape_aqi_bg_0
                    value <= 100f -> R.drawable.shape_aqi_bg_1
                    value <= 150f -> R.drawable.shape_aqi_bg_2
                    value <= 200f -> R.drawable.shape_aqi_bg_3
                    value <= 300f -> R.drawable.shape_aqi_bg_4
                    value <= 500f -> R.drawable.shape_aqi_bg_5
                    else -> R.drawable.shape_aqi_bg_6
                }.also { resId ->
                    setBackgroundResource(resId)
                }

            }
            // 组
            val modelList = arrayListOf<AqiTabModel>()
            // Rows are typed by number. 1001 and 1004 are always added, 1002 and 2002 only when
            // aqiDays is non-empty, and 1003 only when stationData is non-empty. With days but no
            // stations the order is 1001, 2001, 1002, 2002, 1004.
            modelList.add(AqiTabModel(data, 1001))
            modelList.add(AqiTabModel("", 2001))
            if (!data.aqiDays.isNullOrEmpty()) {
                modelList.add(AqiTabModel(data, 1002))
                modelList.add(AqiTabModel("", 2002))
            }
            modelList.add(AqiTabModel(data, 1004))
            if (!data.stationData.isNullOrEmpty()) {
                modelList.add(AqiTabModel(data, 1003))
            }
            // Replaces the adapter's whole list with the rebuilt rows.
            adapter?.refreshList(modelList)
        }
    }


}
