/*
 * Maps a tapped tool id from the calendar tools grid to a WeatherIconMapper page call, then
 * dismisses the owning dialog.
 */
package app.calendar.dialog

import app.weather.WeatherIconMapper
import com.lanberia.library_ui.recyclerview.BaseViewHolder

/**
 * 日历工具弹窗 条目点击监听
 *
 */
class ToolSelectListener(
    private val dialog: CalendarToolsDialog
) : BaseViewHolder.OnItemClickListener {

    override fun onItemClick(data: Any?, position: Int) {
        // A non-Int item throws on this cast. Null or an id outside 1 to 4 opens nothing, but the
        // dialog is still dismissed.
        when (data as Int?) {
            1 -> {
                WeatherIconMapper.openDefaultPage()
            }
            2 -> {
                WeatherIconMapper.openPage(0, 1, null)
            }
            3 -> {
                WeatherIconMapper.openPage(0, 2, null)
            }
            4 -> {
                WeatherIconMapper.openPage(0, 0, null)
            }
        }
        dialog.dismiss()
    }
}
