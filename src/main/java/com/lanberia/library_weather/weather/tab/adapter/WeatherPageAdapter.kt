/*
 * Turns one DTOWeather into five fixed rows, one per view type, all holding the same weather.
 * getItemViewType reads each row's type and onCreateViewHolder picks the holder; each holder's
 * bind is reached through BaseWeatherTabViewHolder.bindData. The header, hour and 40-day rows use
 * inflated layouts. The 15-day and life-index rows build their views in code, each nesting its own
 * RecyclerView.
 */
package com.lanberia.library_weather.weather.tab.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabFortyBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHourBinding
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import com.lanberia.library_weather.weather.tab.adapter.viewholder.BaseWeatherTabViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabFortyViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabHeaderViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabHourViewHolder
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

/**
 * The rows of a weather page: now, the coming hours, 15 days (as a chart or a list), 40 days and
 * the life indexes.
 */
class WeatherPageAdapter : BaseRecyclerAdapter() {

    /**
     * Items are assumed to be BaseWeatherTabModel; any other item throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as BaseWeatherTabModel).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the four named ones, LIFE_INDEX included, gets a
        // LifeIndexViewHolder.
        return when (viewType) {
            HEADER -> WeatherTabHeaderViewHolder(ViewHolderWeatherTabHeaderBinding.inflate(inflater, parent, false))
            HOUR -> WeatherTabHourViewHolder(ViewHolderWeatherTabHourBinding.inflate(inflater, parent, false))
            FORTY -> WeatherTabFortyViewHolder(ViewHolderWeatherTabFortyBinding.inflate(inflater, parent, false))
            FIFTEEN -> FifteenViewHolder(parent.context)
            else -> LifeIndexViewHolder(parent.context)
        }
    }

    /** 15 days: a chart of columns, or a list after a tap on the switch. */
    class FifteenViewHolder(context: Context) : BaseWeatherTabViewHolder(LinearLayout(context)) {
        private val switch = TextView(context)
        private val list = RecyclerView(context)
        private var days: List<DTOWeather.DTOWeatherFifteen>? = null
        /**
         * The mode lives in the holder, not the model. bind leaves it unchanged, so a rebind after
         * new data stays in the chosen mode, and a recycled holder carries its mode to whatever it
         * binds next.
         */
        private var chart = true

        init {
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Padding is in raw pixels, not dp.
                setPadding(24, 24, 24, 24)
                addView(switch)
                addView(list)
            }
            switch.setTextColor(Color.WHITE)
            switch.setOnClickListener {
                // Each tap flips the mode and rebuilds the inner list from the days already held.
                chart = !chart
                show()
            }
            // The inner list takes no part in nested scrolling with the page's list.
            list.isNestedScrollingEnabled = false
        }

        override fun bind(item: Any?, position: Int) {
            days = (item as BaseWeatherTabModel).dtoWeather?.weatherFifteen
            show()
        }

        private fun show() {
            switch.text = if (chart) "15日天气  趋势 | 列表 >" else "15日天气  列表 | 趋势 >"
            // A fresh adapter and layout manager on every show: a horizontal row of columns for
            // the chart, a vertical list otherwise. Null days are passed on as they are.
            val adapter = if (chart) FifteenChartRecyclerAdapter() else FifteenListRecyclerAdapter()
            list.layoutManager = LinearLayoutManager(list.context, if (chart) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
            list.adapter = adapter
            adapter.setData(days)
        }
    }

    /** The life indexes, four a row; a tap tells the index in full. */
    class LifeIndexViewHolder(context: Context) : BaseWeatherTabViewHolder(RecyclerView(context)) {
        private val adapter = IndexOfLivingAdapter()

        init {
            (itemView as RecyclerView).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutManager = GridLayoutManager(context, 4)
                isNestedScrollingEnabled = false
                adapter = this@LifeIndexViewHolder.adapter
            }
        }

        /**
         * A null lifeIndex is handed to setData as is.
         */
        override fun bind(item: Any?, position: Int) = adapter.setData((item as BaseWeatherTabModel).dtoWeather?.lifeIndex)
    }

    companion object {
        const val HEADER = 1
        const val HOUR = 2
        const val FIFTEEN = 3
        const val FORTY = 4
        const val LIFE_INDEX = 5

        /**
         * Every call makes five new models over the same weather object, in HEADER to LIFE_INDEX
         * order.
         */
        fun rows(weather: DTOWeather): List<BaseWeatherTabModel> =
            listOf(HEADER, HOUR, FIFTEEN, FORTY, LIFE_INDEX).map { BaseWeatherTabModel(it, weather) }
    }
}
