/*
 * Shows the content sections of a constellation page, one row per DTOConstellationTab.DTOContent.
 * In each row a LabelView shows the item's label and a text view shows its desc.
 * ConstellationTabPageFragment fills it with fortunes.contents and stacks the rows with a vertical
 * LinearLayoutManager.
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
import com.lanberia.library_weather.wnl.module.constellation.widget.LabelView

import com.lanberia.library_weather.R

class PageConstellationContentAdapter : BaseRecyclerAdapter() {

    /**
     * A single row type is used, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fortune_view_holder_page_constellation_content, parent, false)
        return PageConstellationContentViewHolder(view)
    }

    /**
     * Both views are looked up once when the holder is made, so binding a recycled row only sets
     * new values.
     */
    class PageConstellationContentViewHolder(itemView: View) : BaseViewHolder(itemView) {

        @JvmField
        var labelView: LabelView? = null
        @JvmField
        var descView: TextView? = null

        init {
            labelView = itemView.findViewById(R.id.label_view)
            descView = itemView.findViewById(R.id.tv_content)
        }

        override fun bindData(item: Any?, position: Int) {
            // A null item skips binding and leaves the row's views untouched; a non-null item that
            // is not a DTOContent throws ClassCastException at the cast.
            val data = item as DTOConstellationTab.DTOContent?
            if (data != null) {
                labelView?.setLabel(data.label)
                descView?.text = data.desc
            }
        }
    }
}
