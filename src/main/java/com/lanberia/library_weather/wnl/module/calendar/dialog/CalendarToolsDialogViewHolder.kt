/*
 * Binds one tools-dialog row from an Int type code, choosing the icon and label for codes 1 to 4.
 */
package com.lanberia.library_weather.wnl.module.calendar.dialog

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderCalendarToolsDialgBinding

/**
 * 日历页面工具列表Dialog ViewHolder
 *
 */
class CalendarToolsDialogViewHolder(
    val binding: ViewHolderCalendarToolsDialgBinding
) : BaseViewHolder(binding.root) {

    /**
     * 1:记事 2：纪念日 3：倒数日 4：生日
     */
    override fun bindData(data: Any?, position: Int) {
        // A non-Int item throws ClassCastException. Null, or any code outside 1–4, matches no
        // branch and leaves the recycled row's previous icon and text unchanged.
        val type = data as Int?
        when (type) {
            1 -> {
                binding.imgIcon.setImageResource(R.mipmap.ic_bottom_notepad)
                binding.tvName.text = "记事"
            }
            2 -> {
                binding.imgIcon.setImageResource(R.mipmap.ic_bottom_notepad_festival)
                binding.tvName.text = "纪念日"
            }
            3 -> {
                binding.imgIcon.setImageResource(R.mipmap.ic_bottom_notepad_count_down)
                binding.tvName.text = "倒数日"
            }
            4 -> {
                binding.imgIcon.setImageResource(R.mipmap.ic_bottom_notepad_birthday)
                binding.tvName.text = "生日"
            }
            else -> {}
        }
    }
}
