/*
 * Shows summary entries as stacked rows, one per DTOConstellationTab.DTOSummary, putting the
 * item's label and desc into two text views. ConstellationTabPageFragment gives it data, and makes
 * it visible, only when summaryType is "vertical". Its holder has the same name as the grid
 * adapter's, but each is nested in its own adapter, so the two do not clash.
 */
package com.lanberia.library_weather.wnl.module.constellation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab

import com.lanberia.library_weather.R

class PageConstellationSummaryListAdapter : BaseRecyclerAdapter() {

    /**
     * Every row uses the list layout, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fortune_view_holder_home_constellation_summary_list, parent, false)
        return HomeConstellationSummaryViewHolder(view)
    }

    class HomeConstellationSummaryViewHolder(itemView: View) : BaseViewHolder(itemView) {

        @JvmField
        var labelView: TextView? = null
        @JvmField
        var valueView: TextView? = null

        /**
         * Both text views are found once when the holder is created.
         */
        init {
            labelView = itemView.findViewById(R.id.tv_summary_label)
            valueView = itemView.findViewById(R.id.tv_summary_value)
            itemView.findViewById<View>(R.id.view_line)
        }

        override fun bindData(item: Any?, position: Int) {
            // A null item skips binding and the row keeps its earlier text; a non-null item of
            // another type throws ClassCastException here.
            val data = item as DTOConstellationTab.DTOSummary?
            if (data != null) {
                labelView?.text = data.label
                valueView?.text = data.desc
            }
        }

    }
}
