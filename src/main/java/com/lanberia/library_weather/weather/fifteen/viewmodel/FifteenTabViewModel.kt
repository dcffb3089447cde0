/*
 * Fetches the fifteen-day forecast for the current area and publishes it through fifteenLiveData.
 * The area's request map can gain an angling flag, and the call is enqueued with a callback. On
 * success the data is posted and its JSON is cached in MMKV under a key built from the area name
 * and the update flag. A null is posted on an error response, on a network failure, or when there
 * is no current area. Every path, including the missing-area path, tracks a success or failure
 * event where a request was made and then invokes onFinish once.
 */
package com.lanberia.library_weather.weather.fifteen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen
import com.tencent.mmkv.MMKV
import retrofit2.Call as HttpCall
import retrofit2.Response as HttpResponse
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_base.http.callback.QueryResultCallback
import app.modules.base.track.WidgetVoiceTracker as EventTracker
import app.modules.base.track.TrackEvent
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.weather.city.manager.CityRepository

/**
 * @description: 15天數據 viewModel
 */
class FifteenTabViewModel : ViewModel() {

    /**
     *  15天數據
     */
    val fifteenLiveData = MutableLiveData<DTOFifteen?>()

    /**
     * 刷新 15天數據
     *
     * @param update 是否請求釣魚指數
     */
    fun requestFifteen(update: Boolean, onFinish: (() -> Unit)?) {
        // Without a current area nothing is requested: null is posted and onFinish is called.
        CityRepository.getCurrentArea()?.let {
            // convertHttpMap may yield null, which is why the flag below is only added when the
            // map exists; a null map is still passed to the service.
            it.convertHttpMap().let { params ->
                if (update && params != null) {
                    params["angling_index"] = "1"
                }
                ApiServiceHolder.getService().fifteen(params).enqueue(
                    object : QueryResultCallback<DTOFifteen?> {
                        // A response that did not reach onSuccess is handled exactly like
                        // onFailure: null is posted so observers drop stale data, and a failure
                        // event is tracked.
                        override fun onResponse(response: HttpResponse<*>) {
                            fifteenLiveData.postValue(null)

                            //查詢失敗打點
                            TrackEvent().apply {
                                eventName = "weather_http_fail"
                                addParam("module", "fifteen")
                            }.also { e -> EventTracker.track(e) }
                            onFinish?.invoke()
                        }

                        override fun onFailure(call: HttpCall<*>, t: Throwable) {
                            fifteenLiveData.postValue(null)

                            //查詢失敗打點
                            TrackEvent().apply {
                                eventName = "weather_http_fail"
                                addParam("module", "fifteen")
                            }.also { e -> EventTracker.track(e) }
                            onFinish?.invoke()
                        }

                        // The data is posted even when it is null, but it is cached only when both
                        // the area name and the data are non-null and the serialized JSON is not
                        // empty.
                        override fun onSuccess(data: DTOFifteen?, code: Int, msg: String?) {
                            fifteenLiveData.postValue(data)

                            val areaName = it.areaFullName
                            if (areaName != null && data != null) {
                                val json = JsonUtils.toJson(data)
                                if (!json.isNullOrEmpty()) {
                                    // The key separates requests with and without the angling
                                    // index, for example area "A" with update true gives
                                    // "A_cache_key_fifteen_true".
                                    MMKV.defaultMMKV().encode(
                                        areaName + "_cache_key_fifteen_" + update,
                                        json
                                    )
                                }
                            }

                            //成功打點
                            TrackEvent().apply {
                                eventName = "weather_http_success"
                                addParam("module", "fifteen")
                            }.also { e -> EventTracker.track(e) }
                            onFinish?.invoke()
                        }

                    }
                )
                // Returning Unit makes the outer let non-null, so the elvis branch below runs only
                // when getCurrentArea returns null and never after a request was enqueued.
                Unit
            }
        } ?: let {
            fifteenLiveData.postValue(null)
            onFinish?.invoke()
        }
    }

}
