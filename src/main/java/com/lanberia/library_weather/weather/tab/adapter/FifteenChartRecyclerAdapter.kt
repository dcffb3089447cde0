/*
 * Shows each DTOWeatherFifteen day as a fixed-width column of a chart list. onCreateViewHolder
 * inflates the item layout into a FifteenItemViewHolder. Its bindData sizes the column to a fifth
 * of the screen width less a margin and sets the selected state and alpha from the day type. It
 * then fills in the date, the day and night weather texts and icons, the temperatures, the wind
 * and the AQI badge.
 */
package com.lanberia.library_weather.weather.tab.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderItemChartFifteenBinding
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

import app.startup.AppBase
import common.lib.android.utils.WeatherIconMapper

class FifteenChartRecyclerAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FifteenItemViewHolder(
            ViewHolderItemChartFifteenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class FifteenItemViewHolder(viewBinding: ViewHolderItemChartFifteenBinding) :
        BaseViewHolder(viewBinding.root) {
        /**
         * The column width is derived from this count: the screen width less the margin is split
         * into five equal parts.
         */
        private val columnCount = 5
        private val binding = viewBinding

        override fun bindData(data: Any?, position: Int) {
            val itemData: DTOWeather.DTOWeatherFifteen? = data as DTOWeather.DTOWeatherFifteen?
            // 20dp in px; a density of 3 is assumed when the app resources are unavailable
            val density = AppBase.instance?.resources?.displayMetrics?.density
            // Example: with a density of 3 the margin is 60.5 px. A screen width of 1080 then
            // gives (1080 - 60.5) / 5 = 203.9 per column.
            val marginPx =
                if (density == null || density == 0f) 20f * 3.0f + 0.5f else density * 20f + 0.5f
            val itemWidth = (WeatherIconMapper.getScreenWidth() - marginPx) / columnCount
            // The width is reset on every bind and rounded to the nearest whole pixel with
            // Math.rint, so 203.9 becomes 204.
            itemView.layoutParams.width = Math.rint(itemWidth.toDouble()).toInt()
            // With null data only the width is applied, and the views keep whatever an earlier
            // bind left in them.
            if (itemData != null) {
                // Type 1 marks the selected day and type 2 dims it.
                when (itemData.type) {
                    // Every branch sets both isSelected and alpha, so a recycled holder never
                    // carries over the previous day's state.
                    1 -> {
                        itemView.isSelected = true
                        itemView.alpha = 1f
                    }
                    2 -> {
                        itemView.isSelected = false
                        itemView.alpha = 0.5f
                    }
                    else -> {
                        itemView.isSelected = false
                        itemView.alpha = 1f
                    }
                }
                binding.tvDateWeek.text = itemData.dateWeek
                binding.tvDateMonth.text = itemData.dateMonth
                binding.tvWeatherDay.text = itemData.weatherTextDay
                binding.tvWeatherNight.text = itemData.weatherTextNight
                // For floating values toInt() truncates toward zero, so 25.8 shows as 25° and -3.7
                // as -3°.
                binding.tvHighTemp.text =
                    itemData.tempHigh.toInt().toString() + "°"
                binding.tvLowTemp.text =
                    itemData.tempLow.toInt().toString() + "°"
                // A non-null direction gets 风 appended. Null clears the text instead of leaving
                // the value from an earlier bind.
                if (itemData.windDirection != null) {
                    binding.tvWindDirection.text = itemData.windDirection + "风"
                } else {
                    binding.tvWindDirection.text = ""
                }
                binding.tvWindSpeed.text = itemData.windSpeed
                binding.tvAqi.text = itemData.aqiText
                // The AQI value picks the badge background, while its text comes separately from
                // aqiText.
                binding.tvAqi.background = WeatherIconMapper.getAqiBackground(itemData.aqi)
                // The day and night icons are each looked up from their own weather code.
                binding.imgWeatherDay.setImageResource(
                    WeatherIconMapper.getWeatherIcon(
                        itemData.weatherCodeDay
                    )
                )
                binding.imgWeatherNight.setImageResource(
                    WeatherIconMapper.getWeatherIcon(
                        itemData.weatherCodeNight
                    )
                )
            }
        }
    }
}
