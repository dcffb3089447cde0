/*
 * Shows one city's weather in a nested RecyclerView and reports to the hosting tab only through
 * its four public callbacks, which the host sets. onViewCreated first shows any weather cached in
 * MMKV for the city, then asks the weather service. A non-null answer is cached as JSON, handed to
 * WidgetSaver for the widgets and shown. show keeps the latest data in weather, which
 * updateBackground reads on resume. Each of the three request callbacks shown ends in
 * refreshAction, whether the answer held data or not.
 */
package com.lanberia.library_weather.weather.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.weather.widget.store.WidgetSaver
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ExpandController
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.databinding.FragmentWeatherPageBinding
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.tab.adapter.WeatherPageAdapter
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Response

/**
 * The weather page of one city (argument "arg_area"): the last weather kept for it at once, then
 * the weather service's answer. It tells the tab its background, header fade and collapse.
 */
class WeatherPageFragment : BaseFragment() {
    var binding: FragmentWeatherPageBinding? = null
    var backgroundUpdater: ((Int, Int) -> Unit)? = null
    var alphaUpdater: ((Boolean, Number) -> Unit)? = null
    var scrollLockHandler: ((ExpandController.State) -> Unit)? = null
    var refreshAction: (() -> Unit)? = null
    private val adapter = WeatherPageAdapter()
    private var area: AreaEntity? = null
    private var weather: DTOWeather? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is missing; onViewCreated then sets up the list but neither shows
        // a cache nor fetches.
        area = arguments?.getSerializable("arg_area") as AreaEntity?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWeatherPageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = binding?.parentRecyclerView ?: return
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.expandController = object : ExpandController {
            override fun onStateChanged(state: ExpandController.State) {
                scrollLockHandler?.invoke(state)
            }
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skips until the first child has a height, which also avoids dividing by zero.
                val header = recyclerView.getChildAt(0)?.height?.takeIf { it > 0 } ?: return
                // The fade is the scroll offset as a percent of that height, in integer steps and
                // capped at 100: with a 400 px child and 100 px scrolled it is 25, and from 400 px
                // on it stays 100. The flag tells whether this step scrolled down.
                alphaUpdater?.invoke(dy > 0, (recyclerView.computeVerticalScrollOffset() * 100 / header).coerceAtMost(100))
            }
        })
        val area = area ?: return
        // The cached page appears before the request, so the list is filled while the answer is
        // pending.
        cachedWeather(area)?.let { show(it) }
        ApiServiceHolder.getService().weather(area.convertHttpMap()).enqueue(object : QueryResultCallback<DTOWeather> {
            override fun onSuccess(data: DTOWeather?, code: Int, msg: String?) {
                data?.let {
                    MMKV.defaultMMKV().encode(cacheKey(area), JsonUtils.toJson(it))
                    WidgetSaver.save(area, DTOWidgetAndNotificationWeather.of(it))
                    show(it)
                }
                // Runs even when data is null.
                refreshAction?.invoke()
            }

            override fun onResponse(response: Response<*>) {
                refreshAction?.invoke()
            }

            override fun onFailure(call: Call<*>, t: Throwable) {
                refreshAction?.invoke()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        updateBackground()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun show(data: DTOWeather) {
        weather = data
        adapter.setData(WeatherPageAdapter.rows(data))
        // Only a resumed page changes the tab background; a page that gets data while not resumed
        // passes it on at its next onResume.
        if (isResumed) updateBackground()
    }

    private fun updateBackground() {
        // Nothing happens until some weather with a realtime part has been shown.
        weather?.weatherRealTime?.let { backgroundUpdater?.invoke(it.weatherCode, it.nightFlag) }
    }

    companion object {
        /** The weather kept for a city between starts. */
        fun cacheKey(area: AreaEntity) = "${area.areaFullName}_cache_key_weather"

        /** That kept weather, or null before the city's first answer. */
        fun cachedWeather(area: AreaEntity): DTOWeather? =
            JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(cacheKey(area)), DTOWeather::class.java)
    }
}
