/*
 * Binds the hourly weather card and the sunrise and sunset labels. The constructor links the
 * horizontal CustomScrollView to hourView, so the hour chart is told the current horizontal offset
 * on each scroll. bind then passes the hour list to hourView and shows or hides each sun label by
 * whether its text is null.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.view.View
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHourBinding
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import com.lanberia.library_weather.weather.widget.CustomScrollView

/**
 * 天气详情页-小时天气
 *
 */
class WeatherTabHourViewHolder(val binding: ViewHolderWeatherTabHourBinding) :
    BaseWeatherTabViewHolder(binding.root) {
    init {
        binding.scrollView.setOnScrollChangedListener(object : CustomScrollView.OnScrollChangedListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int) {
                // Only the horizontal offset is forwarded; the vertical offset is ignored.
                binding.hourView.setParentScrollX(scrollX)
            }
        })
    }

    override fun bind(item: Any?, position: Int) {
        val model = item as BaseWeatherTabModel?
        model?.dtoWeather?.weatherHours?.let {
            binding.hourView.setHourData(it)
        }

        model?.dtoWeather?.sun?.apply {
            // Only null hides the label, so an empty string still shows an empty label. When sun
            // itself is null, both labels keep their previous state.
            if (sunRise == null) {
                binding.tvSunRise.visibility = View.GONE
            } else {
                binding.tvSunRise.visibility = View.VISIBLE
                binding.tvSunRise.text = sunRise
            }

            if (sunSet == null) {
                binding.tvSunSet.visibility = View.GONE
            } else {
                binding.tvSunSet.visibility = View.VISIBLE
                binding.tvSunSet.text = sunSet
            }
        }
    }
}
