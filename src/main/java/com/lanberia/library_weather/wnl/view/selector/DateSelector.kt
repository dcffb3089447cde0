/*
 * show converts the starting day into the picker's calendar and opens the dialog. The listener
 * converts the picked day back to solar and builds the SelectedDate. onPicked must be set before a
 * pick arrives, because its default does nothing.
 */
package com.lanberia.library_weather.wnl.view.selector

import androidx.fragment.app.FragmentActivity
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.wnl.model.SelectedDate
import com.nlf.calendar.Solar
import java.util.Calendar
import kotlin.math.abs

/**
 * Opens the date picker on a SelectedDate in the given calendar and hands the picked day, as a new
 * SelectedDate of the calendar it was picked in, to onPicked.
 */
class DateSelector {
    var onPicked: (SelectedDate) -> Unit = {}

    fun show(activity: FragmentActivity?, selected: SelectedDate?, type: DatePickerDialog.CalendarType) {
        // With no activity, no dialog is shown.
        activity ?: return
        val dialog = DatePickerDialog(activity, DatePickerDialog.PickerMode.YEAR_MONTH_DAY, type)
        // With no selected date, the picker starts on today.
        val solar = Solar.fromDate((selected?.calendar ?: Calendar.getInstance()).time)
        // Only the year, month and day are set below; the time of day stays the current one.
        val shown = Calendar.getInstance()
        if (type == DatePickerDialog.CalendarType.LUNAR) {
            val lunar = solar.lunar
            // The library gives a leap lunar month as a negative number, so abs drops the leap
            // mark. For example, leap month 4 arrives as -4 and is shown as month index 3, because
            // Calendar months start at 0.
            shown.set(lunar.year, abs(lunar.month) - 1, lunar.day)
        } else {
            shown.set(solar.year, solar.month - 1, solar.day)
        }
        dialog.setSelectedCalendar(shown)
        dialog.datePickerListener = object : DatePickerDialog.Listener {
            override fun onDateSelected(pickerDialog: DatePickerDialog, dateResult: DatePickerDialog.DateResult) {
                val lunar = dateResult.getType() == DatePickerDialog.CalendarType.LUNAR
                // toSolar converts the pick whatever its mode. So calendar always holds the solar
                // day, and calendarType only records the mode it was picked in.
                val day = dateResult.toSolar()
                onPicked(SelectedDate().apply {
                    // Library months start at 1 and Calendar months at 0, so month 2 becomes index
                    // 1.
                    calendar = Calendar.getInstance().apply { set(day.year, day.month - 1, day.day) }
                    calendarType = if (lunar) SelectedDate.CalendarType.LUNAR else SelectedDate.CalendarType.SOLAR
                })
            }

            // Cancelling or dismissing does not call onPicked.
            override fun onCancel(pickerDialog: DatePickerDialog) {}

            override fun onDismiss(pickerDialog: DatePickerDialog) {}
        }
        dialog.showPicker()
    }
}
