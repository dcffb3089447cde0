/*
 * Builds both city lists from TextViews made in code, not from layout files. cell makes a
 * full-width padded text: left-aligned and blue for titles, centered and in the main text color
 * for cities. CityAdapter binds DTOAreaInfo titles and forwards clicks to optional lambdas, and
 * SearchCityAdapter supplies holders to BaseRecyclerAdapter.
 */
package com.lanberia.library_weather.weather.city.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

/**
 * setPadding takes raw pixels, so the 24 on each side is not scaled by screen density.
 */
private fun cell(parent: ViewGroup, title: Boolean) = TextView(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    gravity = if (title) Gravity.START else Gravity.CENTER
    setPadding(24, 24, 24, 24)
    setTextColor(context.getColor(if (title) R.color.base_app_blue else R.color.text_main))
}

/** A grid of cities; a title row (uiType 1) spans the row. */
class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: ((DTOAreaInfo) -> Unit)? = null
    var onLongClickListener: ((DTOAreaInfo) -> Unit)? = null
    private var items: List<DTOAreaInfo> = emptyList()

    /**
     * A null list clears the grid, and each submit redraws everything.
     */
    fun submitList(list: List<DTOAreaInfo>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * uiType is used as the view type, so 1 creates a title cell and any other value creates a
     * city cell.
     */
    override fun getItemViewType(position: Int): Int = items[position].uiType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(cell(parent, viewType == 1)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.title
        // Both lambdas are read at click time, so they can be set after binding.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(item) }
        // The long press is consumed only when a long-click lambda is set; otherwise it falls
        // through to the view's default handling.
        holder.itemView.setOnLongClickListener { onLongClickListener?.invoke(item); onLongClickListener != null }
    }
}

/** The search results: each city with its full name. */
class SearchCityAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : BaseViewHolder(cell(parent, true)) {
            override fun bindData(data: Any?, position: Int) {
                // When areaFullName is null, the title is shown instead.
                val item = data as DTOAreaInfo
                (itemView as TextView).text = item.areaFullName ?: item.title
            }
        }
}
