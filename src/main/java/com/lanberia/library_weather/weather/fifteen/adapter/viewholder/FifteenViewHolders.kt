package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library_weather.R
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener
import com.lanberia.library_weather.databinding.ViewHolderFiffteenHourBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenAdBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenFishHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenMoonBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenSunRiseSetBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenTideBinding
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenHeaderDescAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenHeaderDescAdapter.HeaderDescItem
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen
import com.lanberia.library_weather.weather.widget.CustomScrollView
import common.lib.android.utils.WeatherIconMapper

private fun Any?.day(): DTOFifteen.DTOFifteenItem? = (this as BaseFifteenWeatherModel?)?.dtoFifteenWeather

/** The day's weather: date, icon, temperatures and a grid of wind, humidity, AQI and UV. */
class FifteenHeaderViewHolder(val binding: ViewHolderFifteenHeaderBinding) : BaseFifteenViewHolder(binding.root) {
    private val adapter = FifteenHeaderDescAdapter()

    init {
        binding.recyclerDesc.layoutManager = GridLayoutManager(binding.root.context, 4)
        binding.recyclerDesc.adapter = adapter
    }

    override fun bindData(data: Any?, position: Int) {
        val day = data.day() ?: return
        binding.tvDate.text = "${day.dateMonth} ${day.dateWeek} ${day.lunar ?: ""}".trim()
        binding.imgWeather.setImageResource(WeatherIconMapper.getWeatherIcon(day.weatherCode))
        binding.tvTemp.text = "${day.tempLow}~${day.tempHigh}°"
        binding.tvWeather.text = day.weatherText
        adapter.setData(listOf(
            HeaderDescItem(R.drawable.ic_fifteen_wind, day.windDirection, day.windSpeed),
            HeaderDescItem(R.drawable.ic_fifteen_humidity, "湿度", "${day.humidity}%"),
            HeaderDescItem(R.drawable.ic_fifteen_aqi, "空气", "${day.aqi} ${day.aqiText ?: ""}"),
            HeaderDescItem(R.drawable.ic_fifteen_uv, "紫外线", day.uv)
        ))
    }
}

/** The day's fishing index, its reason, and the pressure, water temperature and wind it rests on. */
class FifteenFishHeaderViewHolder(val binding: ViewHolderFifteenFishHeaderBinding) : BaseFifteenViewHolder(binding.root) {
    private val adapter = FifteenHeaderDescAdapter()

    init {
        binding.recyclerFishDesc.layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.recyclerFishDesc.adapter = adapter
    }

    override fun bindData(data: Any?, position: Int) {
        val day = data.day() ?: return
        binding.tvFishLevel.text = "钓鱼指数：${day.fishLevel ?: "-"}"
        binding.tvFishDesc.text = day.fishDesc
        adapter.setData(listOf(
            HeaderDescItem(R.drawable.ic_fifteen_pressure, "气压", "${day.pressure}hPa"),
            HeaderDescItem(R.drawable.ic_fifteen_water, "水温", "${day.waterTemp}°"),
            HeaderDescItem(R.drawable.ic_fifteen_wind, day.windDirection, day.windSpeed)
        ))
    }
}

/** An ad slot: the ad SDK fills the row's frame, or leaves it empty. */
class FifteenAdViewHolder(val binding: ViewHolderFifteenAdBinding) : BaseFifteenViewHolder(binding.root) {
    override fun bindData(data: Any?, position: Int) {
        val model = data as BaseFifteenWeatherModel? ?: return
        val request = AdRequest().apply {
            templateId = model.placeId
            container = binding.root
        }
        AdManager().loadAd(binding.root.context as? Activity, request, DefaultAdListener())
    }
}

class FifteenHourViewHolder(val binding: ViewHolderFiffteenHourBinding) : BaseFifteenViewHolder(binding.root) {
    init {
        binding.root.setOnScrollChangedListener(object : CustomScrollView.OnScrollChangedListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int) {
                binding.hourView.setParentScrollX(scrollX)
            }
        })
    }

    override fun bindData(data: Any?, position: Int) {
        data.day()?.hours?.let { binding.hourView.setHourData(it) }
    }
}

class FifteenTideViewHolder(val binding: ViewHolderFifteenTideBinding) : BaseFifteenViewHolder(binding.root) {
    override fun bindData(data: Any?, position: Int) {
        binding.tvTide.text = data.day()?.tides?.joinToString("\n") { "${it.type} ${it.time}  ${it.height}m" }
    }
}

class FifteenMoonViewHolder(val binding: ViewHolderFifteenMoonBinding) : BaseFifteenViewHolder(binding.root) {
    override fun bindData(data: Any?, position: Int) {
        val day = data.day() ?: return
        binding.tvMoonPhase.text = "月相：${day.moonPhase ?: "-"}"
        binding.tvMoonRise.text = "月出 ${day.moonRise ?: "--"}"
        binding.tvMoonSet.text = "月落 ${day.moonSet ?: "--"}"
    }
}

class FifteenSunRiseSetViewHolder(val binding: ViewHolderFifteenSunRiseSetBinding) : BaseFifteenViewHolder(binding.root) {
    override fun bindData(data: Any?, position: Int) {
        val day = data.day() ?: return
        binding.tvSunRise.text = "日出 ${day.sunRise ?: "--"}"
        binding.tvSunSet.text = "日落 ${day.sunSet ?: "--"}"
    }
}

/** A row of a type the list does not know: shows nothing. */
class FifteenEmptyViewHolder(view: View) : BaseFifteenViewHolder(view) {
    override fun bindData(data: Any?, position: Int) {
    }
}
