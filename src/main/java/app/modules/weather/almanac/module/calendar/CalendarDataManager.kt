/*
 * Holds one shared selected day. updateDate replaces it and points currentDate at the same object,
 * so both read alike until currentDate is assigned on its own.
 */
package app.modules.weather.almanac.module.calendar

import app.modules.weather.almanac.data.CalendarDataStore

/**
 * The day selected on the calendar tab.
 */
class CalendarDataManager private constructor() {
    private var selected = CalendarDataStore()
    var currentDate: CalendarDataStore? = selected

    fun loadDate(): CalendarDataStore = selected

    fun updateDate(date: CalendarDataStore?) {
        // A null date falls back to today.
        selected = date ?: CalendarDataStore()
        currentDate = selected
    }

    fun selectToday() = updateDate(CalendarDataStore())

    companion object {
        private val instance = CalendarDataManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
