/*
 * Shows each DTOWeatherFifteen day as one row of a list. onCreateViewHolder inflates the row
 * layout into a FifteenListItemViewHolder. Its bindData sets selection and alpha from the day type
 * and merges the day and night weather texts into one label. It also shows the temperature range,
 * the AQI text and badge, and one icon from the daytime code. Null data leaves the row untouched.
 */
package com.lanberia.library_weather.weather.tab.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderItemListFifteenBinding
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

import common.lib.android.utils.WeatherIconMapper

class FifteenListRecyclerAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FifteenListItemViewHolder(
            ViewHolderItemListFifteenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class FifteenListItemViewHolder(viewBinding: ViewHolderItemListFifteenBinding) :
        BaseViewHolder(viewBinding.root) {
        private val binding = viewBinding

        override fun bindData(data: Any?, position: Int) {
            // Null passes this cast, but a non-null object of any other type throws
            // ClassCastException.
            val itemData: DTOWeather.DTOWeatherFifteen? = data as DTOWeather.DTOWeatherFifteen?
            itemData?.let { itemData ->
                when (itemData.type) {
                    // The rule matches the chart: type 1 is selected at full opacity, type 2 is
                    // unselected at half opacity, and any other type is unselected and opaque.
                    1 -> {
                        itemView.alpha = 1f
                        itemView.isSelected = true
                    }
                    2 -> {
                        itemView.alpha = 0.5f
                        itemView.isSelected = false
                    }
                    else -> {
                        itemView.alpha = 1f
                        itemView.isSelected = false
                    }
                }
                binding.tvDateWeek.text = itemData.dateWeek
                binding.tvDateMonth.text = itemData.dateMonth
                // TextUtils.equals is true for two equal strings and also when both are null, in
                // which case the label gets null text.
                if (TextUtils.equals(itemData.weatherTextDay, itemData.weatherTextNight)) {
                    binding.tvWeather.text =
                        itemData.weatherTextDay
                } else {
                    // Differing texts are joined day first, so 晴 and 多云 give 晴转多云. A null or empty
                    // side leaves only the other, so 晴 and null give 晴.
                    val sBuild = StringBuilder().apply {
                        itemData.weatherTextDay?.let {
                            append(it)
                        }
                        if (!TextUtils.isEmpty(itemData.weatherTextDay) && !TextUtils.isEmpty(itemData.weatherTextNight))
                            append("转")
                        itemData.weatherTextNight?.let {
                            append(it)
                        }

                    }
                    binding.tvWeather.text = sBuild.toString()
                }
                binding.tvAqi.text = itemData.aqiText
                // The low comes first: for floating values, tempLow 18.6 and tempHigh 26.2 show as
                // 18~26°, each part truncated by toInt().
                binding.tvTemp.text =
                    itemData.tempLow.toInt().toString() + "~" + itemData.tempHigh
                        .toInt() + "°"
                binding.tvAqi.background = WeatherIconMapper.getAqiBackground(itemData.aqi)
                // Only the daytime code picks the icon, and this row never reads the night code.
                binding.imgWeather.setImageResource(
                    WeatherIconMapper.getWeatherIcon(
                        itemData.weatherCodeDay
                    )
                )
            }


        }
    }
}
