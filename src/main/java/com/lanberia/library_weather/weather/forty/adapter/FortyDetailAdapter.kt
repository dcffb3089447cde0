package com.lanberia.library_weather.weather.forty.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.forty.dto.DTOForty.DTODetailItem

/** The days of a 40-day trend: date and what happens. */
class FortyDetailAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_forty_detail, parent, false)) {
            override fun bindData(data: Any?, position: Int) {
                val item = data as DTODetailItem?
                itemView.findViewById<TextView>(R.id.tv_forty_detail_date)?.text = item?.date
                itemView.findViewById<TextView>(R.id.tv_forty_detail_content)?.text = item?.content
            }
        }
}
