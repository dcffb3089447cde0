/*
 * Converts a picked date between the solar and lunar calendars and shows the converted date in a
 * result row. initView binds the views and creates a default SelectedDate, onViewCreated renders
 * the start label, and initData wires the listeners. The radio group holds the conversion
 * direction and writes the matching calendarType into selectedDate. The picker callback moves the
 * radio to match the kind of date picked, which keeps the two in step. updateResultText formats
 * selectedDate according to the checked radio, and tapping the result row hands that same
 * selectedDate instance to DateManager and routes to the almanac tab.
 */
package com.lanberia.library_weather.wnl.module.datecalculate

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_ui.dialog.DatePickerDialog
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.data.manager.DateManager
import com.lanberia.library_weather.wnl.model.SelectedDate
import com.lanberia.library_weather.wnl.view.selector.DateSelector
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * @desc 阳历、农历日期转化
 */
class CalculateSolarAndLunarFragment : BaseOldFragment() {
    // 选择开始日期
    private var startTimeLayout: RelativeLayout? = null
    private var startTimeText: TextView? = null
    // 转化类型，农转阳，阳转农
    private var typeGroup: RadioGroup? = null
    // 计算结果
    private var resultLayout: RelativeLayout? = null
    private var resultText: TextView? = null
    // 选择日期
    private var selectedDate: SelectedDate? = null

    override fun initView(rootView: View?) {
        if (rootView != null) {
            startTimeLayout = rootView.findViewById(R.id.rel_start_time)
            startTimeText = rootView.findViewById(R.id.tv_start_time)
            typeGroup = rootView.findViewById(R.id.rg_type)
            resultLayout = rootView.findViewById(R.id.rel_result)
            resultText = rootView.findViewById(R.id.tv_result)
        }

        // One instance feeds the label, the result and the almanac hand-off; the radio listener
        // changes its calendarType in place.
        selectedDate = SelectedDate()
    }

    override fun getLayoutId(): Int = R.layout.fragment_calculate_solar_and_lunar

    override fun initData() {
        // Changing direction re-renders the start label in the new calendar and recomputes the
        // result; an unrecognised id still refreshes the result.
        typeGroup?.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            if (checkedId == R.id.rb_lunar_to_solar) {
                selectedDate?.calendarType = SelectedDate.CalendarType.LUNAR
                updateStartTimeText(startTimeText, selectedDate)
            } else if (checkedId == R.id.rb_solar_to_lunar) {
                selectedDate?.calendarType = SelectedDate.CalendarType.SOLAR
                updateStartTimeText(startTimeText, selectedDate)
            }
            updateResultText()
        }
        startTimeLayout?.setOnClickListener {
            val selector = DateSelector()
            selector.onPicked = { selected ->
                selectedDate = selected
                updateStartTimeText(startTimeText, selectedDate)
                if (selected.isLunar()) {
                    // check fires the listener above only when the id changes, and that listener
                    // also resets calendarType from the radio; the explicit updateResultText after
                    // it covers the case where the radio was already checked.
                    typeGroup?.check(R.id.rb_lunar_to_solar)
                } else {
                    typeGroup?.check(R.id.rb_solar_to_lunar)
                }
                updateResultText()
            }
            // The picker opens in the calendar of the current direction; with no radio checked, no
            // picker is shown.
            when (typeGroup?.checkedRadioButtonId) {
                R.id.rb_lunar_to_solar -> selector.show(activity, selectedDate, DatePickerDialog.CalendarType.LUNAR)
                R.id.rb_solar_to_lunar -> selector.show(activity, selectedDate, DatePickerDialog.CalendarType.SOLAR)
            }
        }
        resultLayout?.setOnClickListener {
            // Passes the input selection itself, the same object this fragment keeps editing,
            // rather than the converted date.
            DateManager.getInstance().selected = selectedDate
            ARouter.getInstance().build("/wnl/almanacTab").navigation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStartTimeText(startTimeText, selectedDate)
    }

    /**
     * 更新开始日期
     */
    private fun updateStartTimeText(textView: TextView?, selected: SelectedDate?) {
        selected ?: return
        // Lunar selections are rendered from the selection's calendar converted to lunar, or from
        // the current moment when toCalendar returns null; others use yyyy.MM.dd. Both end with a
        // slash and the weekday.
        if (selected.isLunar()) {
            val calendar = selected.toCalendar()
            val solarDate = if (calendar != null) {
                // Calendar months start at 0 and Solar months at 1, hence the + 1.
                Solar.fromYmdHms(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND)
                )
            } else {
                null
            }
            val lunar = solarDate?.let { Lunar(it) } ?: Calendar.getInstance().let {
                Lunar(
                    Solar.fromYmdHms(
                        it.get(Calendar.YEAR),
                        it.get(Calendar.MONTH) + 1,
                        it.get(Calendar.DAY_OF_MONTH),
                        it.get(Calendar.HOUR_OF_DAY),
                        it.get(Calendar.MINUTE),
                        it.get(Calendar.SECOND)
                    )
                )
            }
            val builder = StringBuilder().apply {
                append(lunar.year)
                append("年")
                append(lunar.monthInChinese)
                append("月")
                append(lunar.dayInChinese)
                append("/")
                append(selected.weekText())
            }.toString()
            textView?.text = builder
        } else {
            val builder = StringBuilder().apply {
                append(selected.formatDate("yyyy.MM.dd"))
                append("/")
                append(selected.weekText())
            }.toString()
            textView?.text = builder
        }
    }

    /**
     * 更新结果
     */
    private fun updateResultText() {
        // Nothing changes when no radio is checked or selectedDate is null; both branches start
        // from the selection's date().
        when (typeGroup?.checkedRadioButtonId) {
            R.id.rb_lunar_to_solar -> {
                selectedDate?.apply {
                    // Lunar to solar prints the solar year, month and day followed by 年, 月 and 日,
                    // with no zero padding.
                    val solar = Solar(date())
                    resultText?.text = StringBuilder().apply {
                        append(solar.year)
                        append("年")
                        append(solar.month)
                        append("月")
                        append(solar.day)
                        append("日")
                    }.toString()
                    resultLayout?.visibility = View.VISIBLE
                }
            }
            R.id.rb_solar_to_lunar -> {
                selectedDate?.apply {
                    val solar = Solar(date())
                    // Solar to lunar prints the lunar year, then its stem, branch and zodiac in
                    // parentheses, then the lunar month and day in Chinese.
                    val lunar = Lunar(solar)
                    resultText?.text = StringBuilder().apply {
                        append(lunar.year)
                        append("(")
                        append(lunar.yearGan)
                        append(lunar.yearZhi)
                        append(lunar.yearShengXiao)
                        append("年)")
                        append(" ")
                        append(lunar.monthInChinese)
                        append("月")
                        append(lunar.dayInChinese)
                    }.toString()
                    resultLayout?.visibility = View.VISIBLE
                }
            }
        }
    }
}
