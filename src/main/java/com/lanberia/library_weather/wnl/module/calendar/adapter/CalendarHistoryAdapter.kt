/*
 * Inflates calendar history timeline rows through view binding. Before each bind, it gives the
 * holder the adapter's current item count, so the holder can tell the last row apart, and then
 * delegates to the base onBindViewHolder.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderCalendarHistoryItemBinding
import com.lanberia.library_weather.R

/**
 * Calendar History Adapter
 */
class CalendarHistoryAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_calendar_history_item, parent, false)
        val binding = ViewHolderCalendarHistoryItemBinding.bind(itemLayout)
        return CalendarHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val uHolder = holder as CalendarHistoryViewHolder
        // Set before the base call so the count is current when CalendarHistoryViewHolder.bindData
        // compares the position with it. A fresh holder would otherwise still hold 0.
        uHolder.itemCount = itemCount
        super.onBindViewHolder(uHolder, position)
    }

}
