package com.lanberia.library_weather.weather.tab.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository

/**
 * The cities the weather tab shows a page for; read again from the device when the tab is made.
 */
class WeatherTabViewModel : ViewModel() {
    val areaList: LiveData<List<AreaEntity>> = CityRepository.cityListLiveData

    init {
        CityRepository.load()
    }
}
