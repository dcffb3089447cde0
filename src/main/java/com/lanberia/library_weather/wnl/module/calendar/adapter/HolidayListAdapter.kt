/*
 * Renders holiday rows from DTOHolidayList.DTOHolidayListItem entries. Each holder finds its six
 * TextViews once, when it is constructed. bindData copies the item's text fields into them and
 * shows the compensatoryLeave line only when that field has text.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.calendar.bean.DTOHolidayList
import com.lanberia.library_weather.R

/**
 * HolidayListAdapter
 */
class HolidayListAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayout = LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_holiday_list_item, parent, false
        )
        return HolidayDayListViewHolder(itemLayout)
    }

    class HolidayDayListViewHolder(view: View) : BaseViewHolder(view) {

        var monthText: TextView? = null

        var weekText: TextView? = null

        var holidayNameText: TextView? = null

        var holidayDateText: TextView? = null

        var holidayNumbersText: TextView? = null

        var holidayWorkText: TextView? = null

        /**
         * Views are looked up once per holder, so later binds only set text and visibility.
         */
        init {
            itemView?.let {
                monthText = it.findViewById(R.id.tv_month)
                weekText = it.findViewById(R.id.tv_week)
                holidayNameText = it.findViewById(R.id.tv_holiday_name)
                holidayDateText = it.findViewById(R.id.tv_holiday_date)
                holidayNumbersText = it.findViewById(R.id.tv_holiday_numbers)
                holidayWorkText = it.findViewById(R.id.tv_holiday_work)
            }
        }

        override fun bindData(data: Any?, position: Int) {
            // A null item skips the whole bind, so a recycled holder keeps its previous texts and
            // its previous visibility for the work line.
            val itemData = data as DTOHolidayList.DTOHolidayListItem?
            itemData?.let {
                monthText?.text = it.vacationsDay
                weekText?.text = it.weekDay
                holidayNameText?.text = it.name
                holidayDateText?.text = it.vacation
                holidayNumbersText?.text = it.days
                // Both branches set visibility because holders are reused. Without the GONE
                // branch, a row that once showed a compensatoryLeave line would keep showing it
                // for an item that has none.
                if (!TextUtils.isEmpty(it.compensatoryLeave)) {
                    holidayWorkText?.text = it.compensatoryLeave
                    holidayWorkText?.visibility = View.VISIBLE
                } else {
                    holidayWorkText?.visibility = View.GONE
                }
            }
        }
    }
}
