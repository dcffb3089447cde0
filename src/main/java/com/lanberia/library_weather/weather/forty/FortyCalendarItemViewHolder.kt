/*
 * Draws one forty-day calendar cell from a DTOFortyItem. The label is chosen from the timestamp:
 * "今天" for today, otherwise the lunar day name, otherwise the month for a month's first day,
 * otherwise the day number. Empty items show a grey date with the icon and temperatures hidden.
 * Other items show a weather icon and high and low temperatures. The cell is highlighted when its
 * timestamp equals selectedItem's, which the adapter sets before each bind. Rows of seven
 * positions alternate between a tinted and a white background.
 */
package com.lanberia.library_weather.weather.forty

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderFortyCalendarItemBinding
import com.lanberia.library_weather.weather.forty.dto.DTOForty.DTOFortyItem
import com.nlf.calendar.Lunar as LunarDate
import com.nlf.calendar.Solar as SolarDate
import app.startup.AppBase
import app.time.date.utils.DateUtils
import common.lib.android.utils.WeatherIconMapper
import java.util.Calendar
import java.util.Date

/**
 * @description: 40天日历子视图
 */
class FortyCalendarItemViewHolder(viewBinding: ViewHolderFortyCalendarItemBinding) :
    BaseViewHolder(viewBinding.root) {

    /**
     * When it is null and this cell is today, bindData sets it to today's item, so today is
     * highlighted by default.
     */
    var selectedItem: DTOFortyItem? = null

    private var binding: ViewHolderFortyCalendarItemBinding = viewBinding

    override fun bindData(data: Any?, position: Int) {
        val item = data as DTOFortyItem?
        item?.let {
            // 显示日期
            try {
                // The timestamp is read as epoch milliseconds and broken into fields in the
                // device's default time zone.
                val date = Date(it.timestamp)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1.
                val month = calendar.get(Calendar.MONTH) + 1
                val solarDate = SolarDate.fromYmdHms(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND)
                )
                // A failure to get the lunar day name is caught and leaves day null, so the
                // branches below fall through to the month or number label.
                val lunarDate = LunarDate(solarDate)
                var day: String? = null
                try {
                    day = lunarDate.dayInChinese
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The branch order matters: today wins first, and the lunar name is used whenever
                // it is available. The month label, such as bold "3月" for March 1, and the plain
                // number appear only when the lunar name is empty.
                if (DateUtils.isToday(date)) {
                    binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.tvDate.text = "今天"
                    // Only fills an empty selection, so a day the user tapped keeps its highlight.
                    if (selectedItem == null) {
                        selectedItem = it
                    }
                } else if (!TextUtils.isEmpty(day)) {
                    binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.tvDate.text = day
                } else if (dayOfMonth == 1) {
                    binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.tvDate.text = "${month}月"
                } else {
                    binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.tvDate.text = "$dayOfMonth"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //显示内容
            if (it.isEmpty) {
                binding.tvDate.setTextColor(Color.parseColor("#c2c2c2"))

                //缺省数据
                binding?.run {
                    imgIcon.visibility = View.INVISIBLE
                    tvTempDay.visibility = View.INVISIBLE
                    tvTempNight.visibility = View.INVISIBLE
                }
            } else {
                // Falls back to color 0 when no application instance is available.
                binding.tvDate.setTextColor(AppBase.instance?.let { context -> ContextCompat.getColor(context, R.color.base_black_2) } ?: 0)

                //添加数据
                binding?.run {
                    imgIcon.visibility = View.VISIBLE
                    tvTempNight.visibility = View.VISIBLE
                    tvTempDay.visibility = View.VISIBLE

                    imgIcon.setImageResource(WeatherIconMapper.getWeatherIcon(it.weatherCode))
                    tvTempDay.text = "${it.tempHigh.toInt()}\u00B0"
                    tvTempNight.text = "${it.tempLow.toInt()}\u00B0"
                }
            }
            val timestamp = it.timestamp
            // Selection is matched by timestamp rather than by object identity.
            if (selectedItem != null && timestamp == selectedItem!!.timestamp) {
                binding.relSelected.setBackgroundResource(R.drawable.shape_forty_calendar_item)
            } else {
                binding.relSelected.setBackgroundColor(AppBase.instance?.let { context -> ContextCompat.getColor(context, R.color.transparent) } ?: 0)
            }
            // Position 0–6 gives row 0 (tinted) and 7–13 gives row 1 (white), so whole weeks
            // alternate.
            val temp = position / 7
            if (temp % 2 == 0) {
                itemView.setBackgroundColor(Color.parseColor("#111b93ff"))
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
    }
}
