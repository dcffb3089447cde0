/*
 * Inflates calendar cells and hands its current selection to each holder before the base adapter
 * binds it.
 */
package com.lanberia.library_weather.weather.forty

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderFortyCalendarItemBinding
import com.lanberia.library_weather.weather.forty.dto.DTOForty.DTOFortyItem

class FortyCalendarItemAdapter : BaseRecyclerAdapter() {

    /**
     * Null means nothing was tapped yet; holders then treat today's cell as selected, but that
     * choice stays in the holder and is not written back here.
     */
    var selectedItem: DTOFortyItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FortyCalendarItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_forty_calendar_item,
            parent,
            false
        )
        val binding = ViewHolderFortyCalendarItemBinding.bind(itemView)
        return FortyCalendarItemViewHolder(
            binding
        )
    }

    /**
     * The selection is copied before the base binding call so the holder compares against the
     * current selection when it draws.
     */
    override fun onBindViewHolder(vh: BaseViewHolder, position: Int) {
        (vh as FortyCalendarItemViewHolder).selectedItem = selectedItem
        super.onBindViewHolder(vh, position)
    }

}
