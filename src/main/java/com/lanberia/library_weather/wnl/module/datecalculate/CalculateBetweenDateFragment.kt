/*
 * Lets the user pick a start date and an end date and shows the number of days between them.
 * initView binds the views and gives both dates a fresh SelectedDate. onViewCreated shows whatever
 * the two dates hold, and initData makes the two rows open pickers. Each picker callback stores
 * its date, redraws that row's text and recomputes the difference, so the result always follows
 * the latest pick. Either date can be shown in lunar or solar form.
 */
package com.lanberia.library_weather.wnl.module.datecalculate

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.model.SelectedDate
import com.lanberia.library_weather.wnl.view.selector.DateSelector
import com.nlf.calendar.Lunar as LunarDate
import com.nlf.calendar.Solar as SolarDate
import java.util.Calendar
import kotlin.math.abs

/**
 *  The 相隔天数的计算
 */
class CalculateBetweenDateFragment : BaseOldFragment() {

    var startTimeLayout: RelativeLayout? = null
    var startTimeView: TextView? = null
    var endTimeLayout: RelativeLayout? = null
    var endTimeView: TextView? = null
    var resultView: TextView? = null

    var startDate: SelectedDate? = null
    var endDate: SelectedDate? = null

    /**
     * The picker starts at the current start date and in its calendar type. If startDate is null,
     * no picker is shown.
     */
    private fun onStartTimeClick(view: View) {
        val datePicker = DateSelector()
        datePicker.onPicked = { selectedDate -> onStartDateSelected(selectedDate) }
        startDate?.let { curDate ->
            if (curDate.isLunar()) {
                datePicker.show(activity, curDate, DatePickerDialog.CalendarType.LUNAR)
            } else {
                datePicker.show(activity, curDate, DatePickerDialog.CalendarType.SOLAR)
            }
        }
    }

    /**
     * A null selection clears startDate. showDate then leaves the text as it was, and
     * updateDifference leaves the result unchanged.
     */
    private fun onStartDateSelected(selectedDate: SelectedDate?) {
        startDate = selectedDate

        showDate(startTimeView, selectedDate)

        updateDifference()
    }

    /**
     * Mirrors onStartTimeClick for the end date, so a change to one should be made to the other.
     */
    private fun onEndTimeClick(view: View) {
        val datePicker = DateSelector()
        datePicker.onPicked = { selectedDate -> onEndDateSelected(selectedDate) }
        endDate?.let { curDate ->
            if (curDate.isLunar()) {
                datePicker.show(activity, curDate, DatePickerDialog.CalendarType.LUNAR)
            } else {
                datePicker.show(activity, curDate, DatePickerDialog.CalendarType.SOLAR)
            }
        }
    }

    private fun onEndDateSelected(selectedDate: SelectedDate?) {
        endDate = selectedDate

        showDate(endTimeView, selectedDate)

        updateDifference()
    }

    /**
     * Both dates are created here even when contentView is null, so later callbacks always start
     * from non-null dates.
     */
    override fun initView(contentView: View?) {
        contentView?.let { content ->
            startTimeLayout = content.findViewById(R.id.rel_start_time)
            startTimeView = content.findViewById(R.id.tv_start_time)

            endTimeLayout = content.findViewById(R.id.rel_end_time)
            endTimeView = content.findViewById(R.id.tv_end_time)

            resultView = content.findViewById(R.id.tv_result)
        }

        startDate = SelectedDate()
        endDate = SelectedDate()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_calculate_between_date
    }

    /**
     * Click handlers are attached only after initView has bound the layouts; an unbound layout
     * gets no handler.
     */
    override fun initData() {
        startTimeLayout?.setOnClickListener { view -> onStartTimeClick(view) }

        endTimeLayout?.setOnClickListener { view -> onEndTimeClick(view) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDate(startTimeView, startDate)
        showDate(endTimeView, endDate)
    }

    /**
     * Both calendars become Solar dates, and the day difference is the end minus the start. The
     * absolute value means order does not matter: a difference of -7 shows as 7. If either
     * calendar is null, the result text is left as it was.
     */
    fun updateDifference() {
        val startCalendar = startDate?.getCalendar()
        val endCalendar = endDate?.getCalendar()
        if (startCalendar != null && endCalendar != null) {
            val startSolarDate = SolarDate(startCalendar.time)
            val endSolarDate = SolarDate(endCalendar.time)
            val diffDay = endSolarDate.subtract(startSolarDate)
            resultView?.text = abs(diffDay).toString()
        }
    }

    /**
     * A null selectedDate leaves the text view untouched. A lunar date is shown as year, Chinese
     * month name and Chinese day name, then "/" and the week text; a solar date uses yyyy.MM.dd,
     * then "/" and the week text.
     */
    fun showDate(dateTextView: TextView?, selectedDate: SelectedDate?) {
        selectedDate?.let { date ->
            if (date.isLunar()) {
                val calendar = selectedDate.getCalendar()
                var lunarDate: LunarDate? = null
                calendar?.let {
                    // Calendar months start at 0 while Solar months start at 1, so MONTH 0 becomes
                    // month 1.
                    val solarDate = SolarDate.fromYmdHms(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH] + 1,
                        calendar[Calendar.DAY_OF_MONTH],
                        calendar[Calendar.HOUR_OF_DAY],
                        calendar[Calendar.MINUTE],
                        calendar[Calendar.SECOND]
                    )
                    lunarDate = LunarDate(solarDate)
                }

                // Without a calendar, the current time's lunar date is shown instead of nothing.
                if (lunarDate == null) {
                    val currentCalendar = Calendar.getInstance()
                    lunarDate = SolarDate.fromYmdHms(
                        currentCalendar[Calendar.YEAR],
                        currentCalendar[Calendar.MONTH] + 1,
                        currentCalendar[Calendar.DAY_OF_MONTH],
                        currentCalendar[Calendar.HOUR_OF_DAY],
                        currentCalendar[Calendar.MINUTE],
                        currentCalendar[Calendar.SECOND]
                    ).lunar
                }

                val lunarViewDate =
                    "${lunarDate?.year}年${lunarDate?.getMonthInChinese()}月${lunarDate?.getDayInChinese()}/${date.weekText()}"
                dateTextView?.text = lunarViewDate
            } else {
                val solarViewDate = "${date.formatDate("yyyy.MM.dd")}/${date.weekText()}"
                dateTextView?.text = solarViewDate
            }
        }
    }
}
