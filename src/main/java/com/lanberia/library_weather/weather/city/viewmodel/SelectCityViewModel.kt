package com.lanberia.library_weather.weather.city.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import retrofit2.Call
import retrofit2.Response

/** The city lists, or null when they could not be loaded, and the results of a search. */
class SelectCityViewModel : ViewModel() {
    val cityData = MutableLiveData<DTOSelectCity>()
    val searchResults = MutableLiveData<List<Any>>()

    /** An unanswered search shows no result. */
    fun search(keyword: String) {
        ApiServiceHolder.getService().searchCity(keyword).enqueue(object : QueryResultCallback<List<DTOAreaInfo>> {
            override fun onSuccess(data: List<DTOAreaInfo>?, code: Int, msg: String?) = searchResults.setValue(data)

            override fun onResponse(response: Response<*>) = searchResults.setValue(null)

            override fun onFailure(call: Call<*>, t: Throwable) = searchResults.setValue(null)
        })
    }
}

/** Hands the answer of the city lists to the view model; no answer gives null. */
class CityCallback(private val viewModel: SelectCityViewModel) : QueryResultCallback<DTOSelectCity> {
    override fun onSuccess(data: DTOSelectCity?, code: Int, msg: String?) = viewModel.cityData.setValue(data)

    override fun onResponse(response: Response<*>) = viewModel.cityData.setValue(null)

    override fun onFailure(call: Call<*>, t: Throwable) = viewModel.cityData.setValue(null)
}
