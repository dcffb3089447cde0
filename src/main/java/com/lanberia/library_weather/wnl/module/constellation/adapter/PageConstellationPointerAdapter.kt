/*
 * Shows the pointer entries of a constellation page, one cell per DTOConstellationTab.DTOPointer.
 * Each cell gives the item's label to a text view and passes its number and imgUrl to a
 * ConstellationStarView. ConstellationTabPageFragment lays these cells out in a two-column grid
 * filled from fortunes.pointer.
 */
package com.lanberia.library_weather.wnl.module.constellation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.calendar.weight.ConstellationStarView
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab

import com.lanberia.library_weather.R

class PageConstellationPointerAdapter : BaseRecyclerAdapter() {

    /**
     * All cells share one layout and holder type, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fortune_view_holder_home_constellation_pointer, parent, false)
        return HomeConstellationPointerViewHolder(view)
    }

    class HomeConstellationPointerViewHolder(itemView: View) : BaseViewHolder(itemView) {

        @JvmField
        var nameView: TextView? = null
        @JvmField
        var starView: ConstellationStarView? = null

        /**
         * Views are found once per holder, and bindData on a recycled holder reuses them.
         */
        init {
            nameView = itemView.findViewById(R.id.tv_pointer_name)
            starView = itemView.findViewById(R.id.star_view_pointer)
        }

        override fun bindData(item: Any?, position: Int) {
            val data = item as DTOConstellationTab.DTOPointer?
            if (data != null) {
                nameView?.text = data.label
                // The star view gets both the count and the image link, and the drawing is left to
                // ConstellationStarView.setStars.
                starView?.setStars(data.number, data.imgUrl)
            }
        }

    }
}
