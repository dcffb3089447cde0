/*
 * Shows one row per festival: its name, its date formatted through DateUtils, and the number of
 * days until it.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.time.date.utils.DateUtils
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean
import java.util.Date

/**
 * The calendar tab's coming festivals: name, date and days to go.
 */
class CalendarFestivalListAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_calendar_festival_item, parent, false))

    class Holder(view: View) : BaseViewHolder(view) {
        // requireViewById throws if the id is missing from the layout, so a wrong layout fails
        // when the holder is built.
        private val name: TextView = view.requireViewById(R.id.tv_festival_name)
        private val date: TextView = view.requireViewById(R.id.tv_festival_date)

        override fun bindData(data: Any?, position: Int) {
            // Null data returns early. Non-null data of another type throws ClassCastException.
            val item = data as CalendarTabBean.CalendarFestivalBean? ?: return
            name.text = item.festival
            // A distance of 0 reads 今天. Any other value, such as 5, reads 5天后.
            val days = if (item.distance == 0) "今天" else "${item.distance}天后"
            // item.date is passed to Date(long), so it is read as milliseconds since the epoch.
            date.text = "${DateUtils.format(Date(item.date), "yyyy年MM月dd日")}  $days"
        }
    }
}
