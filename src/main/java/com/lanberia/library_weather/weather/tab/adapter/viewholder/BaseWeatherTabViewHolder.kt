package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder

/**
 * A row of a weather page; bind shows the row's model.
 */
abstract class BaseWeatherTabViewHolder(view: View) : BaseViewHolder(view) {
    abstract fun bind(item: Any?, position: Int)

    override fun bindData(data: Any?, position: Int) = bind(data, position)
}
