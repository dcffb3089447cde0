/*
 * Creates the rows of the calendar page's tools dialog list. It inflates the row layout, looks up
 * its icon and name views by hand, builds the view binding from them and wraps it in
 * CalendarToolsDialogViewHolder, which fills the row by type code.
 */
package com.lanberia.library_weather.wnl.module.calendar.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderCalendarToolsDialgBinding

/**
 * 日历页面工具列表Dialog适配器
 *
 */
class CalendarToolsDialogAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies its layout params.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.view_holder_calendar_tools_dialg,
                parent, false)

        // A missing view fails fast with its resource name instead of leaving a null reference
        // inside the binding.
        val imgIcon = itemView.findViewById<ImageView>(R.id.img_icon)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.img_icon))
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_name))
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        val binding = ViewHolderCalendarToolsDialgBinding(itemView as LinearLayout, imgIcon, tvName)
        return CalendarToolsDialogViewHolder(binding)
    }
}
