/*
 * Binds one entry of the history timeline. It picks which connector lines to show from the row's
 * position and the adapter's item count, then copies the entry's year and title into the text
 * views.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderCalendarHistoryItemBinding
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean

/**
 * Holder for one entry of the calendar history timeline.
 */
class CalendarHistoryViewHolder(viewBinding: ViewHolderCalendarHistoryItemBinding) :
    BaseViewHolder(viewBinding.root) {

    private var binding: ViewHolderCalendarHistoryItemBinding = viewBinding

    /**
     * 适配器子条目总数量
     */
    var itemCount: Int = 0

    override fun bindData(data: Any?, position: Int) {
        val historyData = data as CalendarTabBean.DTOHistoryDay?
        if (position == 0) {
            binding.topLine.visibility = View.GONE
            binding.bottomLine.visibility = View.VISIBLE
        } else if (position == this.itemCount - 1) {
            binding.topLine.visibility = View.VISIBLE
            binding.bottomLine.visibility = View.GONE
        } else {
            binding.topLine.visibility = View.VISIBLE
            binding.bottomLine.visibility = View.VISIBLE
        }
        // Null data leaves the texts from the holder's previous use, while the lines are still
        // updated.
        if (historyData != null) {
            binding.tvDesc.text = historyData.year
            binding.tvTitle.text = historyData.title
        }
    }

}
