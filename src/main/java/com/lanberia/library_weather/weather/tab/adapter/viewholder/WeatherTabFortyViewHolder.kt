/*
 * Binds the forty-day summary card. bind casts the item to BaseWeatherTabModel and returns early
 * when the model or its dtoWeather is null, then copies the forty-day temperature and rain text
 * into two labels. A tap opens FortyWeatherActivity from the item view's context.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.app.Activity
import android.content.Intent
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabFortyBinding
import com.lanberia.library_weather.weather.forty.FortyWeatherActivity
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel

/**
 * 天气详情页-四十日天气视图层
 *
 */
class WeatherTabFortyViewHolder(val binding: ViewHolderWeatherTabFortyBinding) :
    BaseWeatherTabViewHolder(binding.root) {

    override fun bind(item: Any?, position: Int) {
        val model = item as BaseWeatherTabModel?
        val dtoWeather = model?.dtoWeather ?: return
        // When weatherForty is null, neither label is written, so both keep whatever text they
        // held before this bind.
        dtoWeather.weatherForty?.apply {
            binding.tvTemperature.text = temperature
            binding.tvRain.text = rain
        }
    }

    override fun onItemClick(item: Any?, position: Int) {
        itemView.context?.apply {
            val intent = Intent(this, FortyWeatherActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws at startActivity.
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }
}
