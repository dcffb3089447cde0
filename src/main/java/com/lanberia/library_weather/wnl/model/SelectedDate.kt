package com.lanberia.library_weather.wnl.model

import java.util.Calendar

/**
 * A picked day (today until one is picked).
 */
class SelectedDate {
    var calendar: Calendar = Calendar.getInstance()

    /** A copy of the picked day. */
    fun toCalendar(): Calendar? = calendar.clone() as Calendar
}
