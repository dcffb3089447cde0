package com.lanberia.library_weather.wnl.data.manager

import app.module.weather.calendar.bean.AlmanacData
import app.module.weather.calendar.data.almanac.AlmanacDataManager
import com.lanberia.library_weather.wnl.model.SelectedDate

/**
 * The day handed to the almanac page: setting it makes it the almanac's selected day.
 */
class DateManager private constructor() {
    var selected: SelectedDate? = null
        set(value) {
            field = value
            value?.toCalendar()?.let { AlmanacDataManager.getInstance().notifyDataChanged(AlmanacData(it)) }
        }

    companion object {
        private val instance = DateManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
