package com.lanberia.library_weather.weather.tab.adapter.model

import com.lanberia.library_weather.weather.tab.dto.DTOWeather

/**
 * One row of a weather page: its kind and the city's weather.
 */
class BaseWeatherTabModel(val type: Int, val dtoWeather: DTOWeather?)
