package com.lanberia.library_weather.calendar.dialog.helper

import androidx.fragment.app.FragmentActivity
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.wnl.model.SelectedDate
import java.util.Calendar

/**
 * Opens the date picker on a day and reports the solar day picked (a lunar pick is converted).
 */
class DatePickerHelper {
    var onDateSelected: ((SelectedDate?) -> Unit)? = null

    fun show(activity: FragmentActivity?, date: SelectedDate, type: DatePickerDialog.CalendarType) {
        activity ?: return
        val dialog = DatePickerDialog(activity, DatePickerDialog.PickerMode.YEAR_MONTH_DAY, type)
        dialog.setSelectedCalendar(date.calendar)
        dialog.datePickerListener = object : DatePickerDialog.Listener {
            override fun onDateSelected(pickerDialog: DatePickerDialog, dateResult: DatePickerDialog.DateResult) {
                val solar = dateResult.toSolar()
                val picked = Calendar.getInstance().apply { set(solar.year, solar.month - 1, solar.day) }
                onDateSelected?.invoke(SelectedDate().apply { calendar = picked })
            }

            override fun onCancel(pickerDialog: DatePickerDialog) {}

            override fun onDismiss(pickerDialog: DatePickerDialog) {}
        }
        dialog.showPicker()
    }
}
