/*
 * Shows category and dream names as single-text rows. The three adapters share one base that
 * inflates the same row layout, and its holder picks the name by the item's type. The adapters
 * differ only in type, so each list can be told apart while its rows look alike.
 */
package com.lanberia.library_weather.wnl.module.dream.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamItem

/** A row naming a category or a dream. */
class DreamNameViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Any other item, null included, sets an empty text, so a recycled row never keeps an old
     * name.
     */
    override fun bindData(data: Any?, position: Int) {
        itemView.requireViewById<TextView>(R.id.tv_name).text = when (data) {
            is DTODreamCategory.DTOCategory -> data.name
            is DTODreamItem -> data.name
            else -> ""
        }
    }
}

open class DreamNameAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DreamNameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wnl_dream_item, parent, false))
}

/** The categories of the home page. */
class DreamCategoryAdapter : DreamNameAdapter()

/** The dreams of one category. */
class DreamCategoryQueryListAdapter : DreamNameAdapter()

/** The search results. */
class DreamSearchAdapter : DreamNameAdapter()
