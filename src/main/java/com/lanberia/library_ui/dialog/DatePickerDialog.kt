/*
 * Holds the picked date as year, month (1-based here) and day. One refresh lambda keeps the three
 * NumberPickers in step with these values and clamps the day to the month's length in the current
 * calendar. Changing the year or month re-runs refresh; changing the day only stores it. The radio
 * group converts the held date into the other calendar before refreshing. Confirm hands on a
 * DateResult with the month turned back to 0-based.
 */
package com.lanberia.library_ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.RadioGroup
import com.lanberia.library_ui.R
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarMonth
import com.nlf.calendar.Solar
import com.nlf.calendar.util.SolarUtil
import java.util.Calendar
import kotlin.math.abs

/**
 * Picks a year, month and day in the solar or the lunar calendar; switching the calendar converts
 * the date shown through lunar-java. Lunar leap months are shown as their plain month.
 */
class DatePickerDialog(activity: Activity, mode: PickerMode, private var calendarType: CalendarType) : Dialog(activity) {

    enum class PickerMode { YEAR_MONTH_DAY }

    enum class CalendarType { SOLAR, LUNAR }

    interface Listener {
        fun onDateSelected(pickerDialog: DatePickerDialog, dateResult: DateResult)

        fun onCancel(pickerDialog: DatePickerDialog)

        fun onDismiss(pickerDialog: DatePickerDialog)
    }

    /** The chosen date in its calendar; month counts from 0 as in Calendar. */
    class DateResult(val year: Int, val month: Int, val day: Int, private val type: CalendarType) {
        fun getType() = type

        /** The picked day as a solar date (a lunar pick converted; month is 0-based here). */
        fun toSolar(): Solar = if (type == CalendarType.LUNAR) Lunar.fromYmd(year, month + 1, day).solar
        else Solar.fromYmd(year, month + 1, day)
    }

    /**
     * May stay null; every call through it is null-safe.
     */
    var datePickerListener: Listener? = null

    private var year = 0
    private var month = 0
    private var day = 0

    init {
        setSelectedCalendar(Calendar.getInstance())
    }

    /** The calendar's fields are read as a date of this dialog's calendar type. */
    fun setSelectedCalendar(calendar: Calendar) {
        year = calendar.get(Calendar.YEAR)
        // Calendar's 0-based month becomes the 1-based month that the pickers and lunar-java use;
        // March is 2 in Calendar and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun showPicker() = show()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_dialog_date_picker)
        val yearPicker = requireViewById<NumberPicker>(R.id.np_year).apply { minValue = 1901; maxValue = 2099 }
        val monthPicker = requireViewById<NumberPicker>(R.id.np_month).apply { minValue = 1; maxValue = 12 }
        val dayPicker = requireViewById<NumberPicker>(R.id.np_day).apply { minValue = 1 }
        val refresh = {
            val days = if (calendarType == CalendarType.LUNAR) LunarMonth.fromYm(year, month).dayCount else SolarUtil.getDaysOfMonth(year, month)
            day = minOf(day, days)
            yearPicker.value = year
            monthPicker.value = month
            dayPicker.maxValue = days
            dayPicker.value = day
        }
        // Puts the held date into the pickers once, before any listener is attached.
        refresh()
        yearPicker.setOnValueChangedListener { _, _, value -> year = value; refresh() }
        monthPicker.setOnValueChangedListener { _, _, value -> month = value; refresh() }
        // A new day cannot change the month's length, so no refresh is needed.
        dayPicker.setOnValueChangedListener { _, _, value -> day = value }
        requireViewById<RadioGroup>(R.id.rg_calendar_type).apply {
            check(if (calendarType == CalendarType.LUNAR) R.id.rb_lunar else R.id.rb_solar)
            setOnCheckedChangeListener { _, id ->
                convert(if (id == R.id.rb_lunar) CalendarType.LUNAR else CalendarType.SOLAR)
                refresh()
            }
        }
        requireViewById<View>(R.id.tv_cancel).setOnClickListener {
            datePickerListener?.onCancel(this)
            dismiss()
        }
        requireViewById<View>(R.id.tv_confirm).setOnClickListener {
            // month - 1 gives DateResult the 0-based month it documents.
            datePickerListener?.onDateSelected(this, DateResult(year, month - 1, day, calendarType))
            dismiss()
        }
        // Dismissing follows cancel and confirm as well, so onDismiss is called after onCancel or
        // onDateSelected.
        setOnDismissListener { datePickerListener?.onDismiss(this) }
    }

    private fun convert(type: CalendarType) {
        // Picking the calendar already in use leaves the date untouched.
        if (type == calendarType) return
        if (type == CalendarType.LUNAR) {
            val lunar = Solar.fromYmd(year, month, day).lunar
            year = lunar.year
            // lunar-java gives a leap month as a negative number; abs keeps the month in the
            // picker's 1 to 12 range.
            month = abs(lunar.month)
            day = lunar.day
        } else {
            val solar = Lunar.fromYmd(year, month, day).solar
            year = solar.year
            month = solar.month
            day = solar.day
        }
        calendarType = type
    }
}
