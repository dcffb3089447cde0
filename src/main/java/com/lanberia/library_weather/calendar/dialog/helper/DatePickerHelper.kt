package com.lanberia.library_weather.calendar.dialog.helper

import androidx.fragment.app.FragmentActivity
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.wnl.model.SelectedDate
import com.lanberia.library_weather.wnl.view.selector.DateSelector

/**
 * Opens the date picker on a day and reports the solar day picked (a lunar pick is converted).
 */
class DatePickerHelper {
    var onDateSelected: ((SelectedDate?) -> Unit)? = null

    fun show(activity: FragmentActivity?, date: SelectedDate, type: DatePickerDialog.CalendarType) =
        DateSelector().apply { onPicked = { onDateSelected?.invoke(it) } }.show(activity, date, type)
}
