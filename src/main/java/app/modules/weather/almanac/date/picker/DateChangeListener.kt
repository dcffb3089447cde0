/*
 * Opens the shared date picker in year-month-day solar mode on the given day and registers itself
 * as the dialog's listener. A pick becomes a new CalendarDataStore handed to
 * onDateSelectedListener, while cancel and dismiss leave the caller's day as it was.
 */
package app.modules.weather.almanac.date.picker

import android.app.Activity
import app.modules.weather.almanac.data.CalendarDataStore
import com.lanberia.library_ui.dialog.DatePickerDialog
import java.util.Calendar

/**
 * Shows the date picker on the given day and hands the picked solar day to [onDateSelectedListener].
 */
class DateChangeListener : DatePickerDialog.Listener {
    fun interface OnDateSelectedListener {
        fun onDateSelected(date: CalendarDataStore)
    }

    var onDateSelectedListener: OnDateSelectedListener? = null

    fun show(activity: Activity?, date: CalendarDataStore) {
        activity ?: return
        val dialog = DatePickerDialog(activity, DatePickerDialog.PickerMode.YEAR_MONTH_DAY, DatePickerDialog.CalendarType.SOLAR)
        dialog.setSelectedCalendar(date.calendar)
        dialog.datePickerListener = this
        dialog.showPicker()
    }

    override fun onDateSelected(pickerDialog: DatePickerDialog, dateResult: DatePickerDialog.DateResult) {
        val solar = dateResult.toSolar()
        // Calendar months count from 0, so picked solar month 3 is set as 2 (March); hour and
        // minute keep those of the moment of the pick.
        val calendar = Calendar.getInstance().apply { set(solar.year, solar.month - 1, solar.day) }
        onDateSelectedListener?.onDateSelected(CalendarDataStore(calendar))
    }

    override fun onCancel(pickerDialog: DatePickerDialog) {}

    override fun onDismiss(pickerDialog: DatePickerDialog) {}
}
