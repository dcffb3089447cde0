/*
 * Turns DTOConstellationQuery.DTOInfo items into rows, each showing the item's name and its
 * content text in the query info row layout. The holder finds its two text views once when it is
 * built, and bindData only copies strings into them.
 */
package com.lanberia.library_weather.wnl.module.constellation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationQuery

import com.lanberia.library_weather.R

class ConstellationQueryInfoAdapter : BaseRecyclerAdapter() {

    /**
     * Every row uses the same layout and holder, so viewType plays no part.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fortune_view_holder_constellation_query_info, parent, false)
        return QueryInfoViewHolder(view)
    }

    class QueryInfoViewHolder(itemView: View) : BaseViewHolder(itemView) {

        @JvmField
        var nameView: TextView? = null
        @JvmField
        var contentView: TextView? = null

        init {
            nameView = itemView.findViewById(R.id.tv_name)
            contentView = itemView.findViewById(R.id.tv_content)
        }

        override fun bindData(item: Any?, position: Int) {
            // The cast is nullable, so a null item skips binding and leaves the views as they
            // were; a non-null item of another type makes the cast throw ClassCastException.
            val data = item as DTOConstellationQuery.DTOInfo?
            if (data != null) {
                nameView?.text = data.name
                contentView?.text = data.content
            }
        }

    }
}
