/*
 * Maps each row of the calendar tab to a view holder by the row's HistoryController type, and
 * keeps a row click listener that it passes on to the base adapter. The base adapter holds the
 * rows. getItemViewType reads the type of the row at a position, and onCreateViewHolder picks a
 * holder class and a layout for that type. Each holder is filled through bindData, which
 * BaseCalendarViewHolder sends on to bind. Several rows share the view_holder_calendar_list
 * layout, and the ad holders share view_holder_calendar_ad.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarAdViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarAlmanacViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarFestivalViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarHistoryViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarHourYiJiAdViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarLunarAdViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarMonthViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarNotesViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarPrayViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarToolsViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarWeatherViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.NewsViewHolder
import app.modules.weather.almanac.module.calendar.model.item.HistoryController

/**
 * The calendar tab's rows, one per HistoryController, by its type: 1000 weather, 1001 month,
 * 1009 the day's almanac, 1010 notes and festivals, 1011 tools, 1008 pray, 1006 festivals,
 * 1002 constellation, 1012 history of the day, 1005 news; 2001, 2000, 2002, 1007 ad rows.
 */
class CalendarTabAdapter : BaseRecyclerAdapter() {

    /**
     * The listener for taps on rows; it is stored here and also handed to the base adapter.
     */
    var onItemClickListener: BaseViewHolder.OnItemClickListener? = null
        /**
         * Java code sets this property through setRowClickListener, and each value is passed on to
         * the inherited setOnItemClickListener.
         */
        @JvmName("setRowClickListener") set(value) {
            field = value
            setOnItemClickListener(value)
        }

    /**
     * A row of the calendar tab; rows bind in [bind].
     */
    abstract class BaseCalendarViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Fills the row's views from the row's data at this position; each row type implements it.
         */
        abstract fun bind(data: Any?, position: Int)

        /**
         * Sends the base holder's bindData straight to bind, so subclasses only implement bind.
         */
        override fun bindData(data: Any?, position: Int) = bind(data, position)
    }

    /**
     * A null row, or a row that is not a HistoryController with a type, yields 0; 0 falls to the
     * else branch in onCreateViewHolder and gets an ad holder.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as HistoryController?)?.type ?: 0

    /**
     * Positions outside 0 until itemCount are ignored, so a stale index does nothing instead of
     * reaching notifyItemChanged.
     */
    fun refreshItem(position: Int) {
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    /**
     * Picks the holder class and layout from viewType; the same layout can back several holders,
     * such as view_holder_calendar_list for weather, notes, tools, pray and history.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates into parent for its layout params but does not attach, since RecyclerView adds
        // the item view itself.
        fun inflate(layout: Int) = inflater.inflate(layout, parent, false)
        // Any type not listed here, such as 0, 2001 or 1007, falls to the else branch.
        return when (viewType) {
            1000 -> CalendarWeatherViewHolder(inflate(R.layout.view_holder_calendar_list))
            1001 -> CalendarMonthViewHolder(inflate(R.layout.view_holder_calendar_month))
            1009 -> CalendarAlmanacViewHolder(inflate(R.layout.view_holder_calendar_almanac))
            1010 -> CalendarNotesViewHolder(inflate(R.layout.view_holder_calendar_list))
            1011 -> CalendarToolsViewHolder(inflate(R.layout.view_holder_calendar_list))
            1008 -> CalendarPrayViewHolder(inflate(R.layout.view_holder_calendar_list))
            1006 -> CalendarFestivalViewHolder(inflate(R.layout.view_holder_calendar_festival))
            1012 -> CalendarHistoryViewHolder(inflate(R.layout.view_holder_calendar_list))
            1005 -> NewsViewHolder(inflate(R.layout.view_holder_calendar_news))
            2000 -> CalendarLunarAdViewHolder(inflate(R.layout.view_holder_calendar_ad))
            2002 -> CalendarHourYiJiAdViewHolder(inflate(R.layout.view_holder_calendar_ad))
            1002 -> CalendarConstellationViewHolder(inflate(R.layout.view_holder_calendar_constellation))
            // 2001, 1007
            else -> CalendarAdViewHolder(inflate(R.layout.view_holder_calendar_ad))
        }
    }
}
