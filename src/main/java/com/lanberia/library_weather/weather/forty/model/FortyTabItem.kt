package com.lanberia.library_weather.weather.forty.model

import com.lanberia.library_weather.weather.forty.dto.DTOForty

/** A row of the 40-day list: type 2000 ad, 1001 calendar, 1002 temperature, 1003 rain. */
class FortyTabItem(val type: Int, val data: DTOForty?)
