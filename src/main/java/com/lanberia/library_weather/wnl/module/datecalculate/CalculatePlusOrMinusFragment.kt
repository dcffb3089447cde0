/*
 * Adds or subtracts a typed number of days to a picked start date and shows the resulting solar
 * date with its weekday and lunar month and day. initView binds the views and creates a default
 * SelectedDate, onViewCreated renders the start label, and initData wires the listeners. Changing
 * the radio group, pressing GO on the keyboard and tapping the query button all lead to
 * calculateOffset, which parses the count and calls showOffsetResult with a sign that depends on
 * the checked radio. showOffsetResult keeps the result in selectedCalendar, and tapping the result
 * row publishes it to DateManager before routing to the almanac tab.
 */
package com.lanberia.library_weather.wnl.module.datecalculate

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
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
import com.blankj.utilcode.util.KeyboardUtils
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * @desc 天数计算器、日期推迟
 */
class CalculatePlusOrMinusFragment : BaseOldFragment() {
    // 推迟天数、提前天数
    private var typeGroup: RadioGroup? = null
    // 开始日期
    private var startTimeLayout: RelativeLayout? = null
    private var startTimeText: TextView? = null
    // 天数输入
    private var dayInput: EditText? = null
    // 结果
    private var resultLayout: RelativeLayout? = null
    private var resultText: TextView? = null
    // 查询按钮
    private var queryButton: Button? = null
    // 选择日期
    private var selectedDate: SelectedDate? = null
    /**
     * Set only by showOffsetResult and null until a calculation succeeds; the result-row tap then
     * publishes a fresh SelectedDate without an assigned calendar.
     */
    private var selectedCalendar: Calendar? = null

    override fun initView(rootView: View?) {
        if (rootView != null) {
            typeGroup = rootView.findViewById(R.id.rg_type)
            startTimeLayout = rootView.findViewById(R.id.rel_start_time)
            startTimeText = rootView.findViewById(R.id.tv_start_time)
            rootView.findViewById<TextView>(R.id.tv_day_label)
            dayInput = rootView.findViewById(R.id.et_day)
            resultLayout = rootView.findViewById(R.id.rel_result)
            resultText = rootView.findViewById(R.id.tv_result)
            queryButton = rootView.findViewById(R.id.bt_query)
        }

        // Created even when rootView is null, so later calls have a start date to read.
        selectedDate = SelectedDate()
    }

    override fun getLayoutId(): Int = R.layout.fragment_calculate_plus_or_minus

    override fun initData() {
        // Switching direction recomputes at once; with empty or non-numeric input the parse fails
        // inside calculateOffset and nothing changes.
        typeGroup?.setOnCheckedChangeListener { _: RadioGroup, _: Int ->
            calculateOffset()
        }
        startTimeLayout?.setOnClickListener {
            val selector = DateSelector()
            // The picker replaces only the start date and its label; a result already on screen
            // stays until the next calculation.
            selector.onPicked = { selected ->
                selectedDate = selected
                updateStartTimeText(startTimeText, selectedDate)
            }
            selector.show(activity, selectedDate, DatePickerDialog.CalendarType.SOLAR)
        }
        dayInput?.setOnEditorActionListener { _: TextView?, i: Int, _: KeyEvent? ->
            if (EditorInfo.IME_ACTION_GO == i) {
                calculateOffset()
                // Returning true consumes the GO action; other actions return false and fall
                // through to the default handling.
                return@setOnEditorActionListener true
            }
            false
        }
        queryButton?.setOnClickListener {
            activity?.let {
                KeyboardUtils.hideSoftInput(it)
            }
            calculateOffset()
        }
        resultLayout?.setOnClickListener {
            val selected = SelectedDate()
            selectedCalendar?.let {
                selected.calendar = it
            }
            DateManager.getInstance().selected = selected
            ARouter.getInstance().build("/wnl/almanacTab").navigation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on initView having set startTimeText and selectedDate; if either is still null,
        // the label is left untouched.
        updateStartTimeText(startTimeText, selectedDate)
    }

    /**
     * 显示计算后的结果
     * @param ensureDay 推迟或提前的天数
     */
    private fun showOffsetResult(ensureDay: Int) {
        selectedDate?.let {
            val solar = Solar(it.date())
            // Solar.next counts whole days across month and year ends, so a start on day 30 of a
            // 31-day month plus 5 lands on day 4 of the next month; negative counts go backwards.
            val result = solar.next(ensureDay)
            // Starts from the current instant and replaces only year, month and day, so the time
            // fields keep the moment of calculation. Calendar.MONTH counts from 0, hence result.month
            // - 1.
            selectedCalendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, result.year)
                set(Calendar.MONTH, result.month - 1)
                set(Calendar.DAY_OF_MONTH, result.day)
            }
            val lunar = Lunar(result)
            // Produces year.month.day without zero padding, then 周 with the weekday, then the
            // lunar month and day.
            val resultStr = StringBuilder().apply {
                append(result.year)
                append(".")
                append(result.month)
                append(".")
                append(result.day)
                append(" ")
                append("周")
                append(lunar.weekInChinese)
                append(" ")
                append(lunar.monthInChinese)
                append("月")
                append(lunar.dayInChinese)
            }.toString()
            resultText?.text = resultStr
            resultLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * 更新开始日期
     */
    private fun updateStartTimeText(textView: TextView?, selected: SelectedDate?) {
        selected ?: return
        // Lunar selections show the lunar year, month and day, built from the selection's
        // calendar, or from the current moment when toCalendar returns null. Solar selections use
        // the yyyy.MM.dd pattern. Both end with a slash and the weekday.
        if (selected.isLunar()) {
            val calendar = selected.toCalendar()
            val solarDate = if (calendar != null) {
                // Calendar.MONTH starts at 0 while Solar expects 1 to 12, hence the + 1.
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
     * 计算天数
     */
    private fun calculateOffset() {
        try {
            // A null field gives the text "null", and empty or non-numeric text fails toInt; the
            // NumberFormatException is caught below, so no result is shown.
            val ensureDay = dayInput?.text.toString().toInt()
            // rb_forward moves earlier by negating the count and rb_backward moves later; with no
            // radio checked, nothing is computed.
            when (typeGroup?.checkedRadioButtonId) {
                R.id.rb_forward -> {
                    showOffsetResult(-ensureDay)
                }
                R.id.rb_backward -> {
                    showOffsetResult(ensureDay)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
