/*
 * Shows the kept cities in a list that follows CityRepository.cityListLiveData. Each row's buttons
 * change the repository, and the change comes back through that LiveData to redraw the list; the
 * adapter never edits its own data. Each row also reads the weather cached by WeatherPageFragment
 * for its temperature and icon.
 */
package com.lanberia.library_weather.weather.city

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderMenuCityBinding
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.tab.WeatherPageFragment
import common.lib.android.utils.WeatherIconMapper

/**
 * The user's cities: tap one to show it, delete one, make one the default (shown at start), or add
 * one in the city picker.
 */
class SlidingMenuCityActivity : BaseActivity() {
    private val adapter = CityMenuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.weather_activity_city_menu)
        // weather_city_list must exist in the layout. Inside apply, a bare "adapter" would mean
        // the RecyclerView's own property, so the activity's field is named with the qualified
        // this.
        findViewById<RecyclerView>(R.id.weather_city_list)!!.apply {
            layoutManager = LinearLayoutManager(this@SlidingMenuCityActivity)
            adapter = this@SlidingMenuCityActivity.adapter
        }
        findViewById<View>(R.id.weather_city_add)!!.setOnClickListener {
            startActivity(Intent(this, SelectCityActivity::class.java))
        }
        // Observing with the activity as lifecycle owner stops updates once it is destroyed, and
        // LiveData sends the current list when the observer becomes active, which fills the list
        // on first display.
        CityRepository.cityListLiveData.observe(this) { adapter.submit(it) }
    }

    private class Row(val row: ViewHolderMenuCityBinding) : RecyclerView.ViewHolder(row.rootView)

    private inner class CityMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var cities: List<AreaEntity> = emptyList()

        /**
         * A null list is treated as empty, and the whole list is redrawn on every submit.
         */
        fun submit(list: List<AreaEntity>?) {
            cities = list ?: emptyList()
            notifyDataSetChanged()
        }

        override fun getItemCount() = cities.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            Row(ViewHolderMenuCityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val area = cities[position]
            val row = (holder as Row).row
            row.tvCityName.text = area.areaName
            row.imgCityLocation.visibility = if (area.isLocationCity) View.VISIBLE else View.GONE
            row.tvDefaultTip.visibility = if (area.isDefault) View.VISIBLE else View.GONE
            // The set-default button is hidden on the default row, so each row shows exactly one
            // of the tip and the button.
            row.tvDefaultSetting.visibility = if (area.isDefault) View.GONE else View.VISIBLE
            val cached = WeatherPageFragment.cachedWeather(area)
            // Example: a cached temperature of 23.8 shows "23°". Without cached real-time weather,
            // the text is empty and no icon is set.
            row.tvCityTemperature.text = cached?.weatherRealTime?.let { "${it.temperature.toInt()}°" } ?: ""
            cached?.weatherRealTime?.let { row.imgCityWeather.setImageResource(WeatherIconMapper.getWeatherIcon(it.weatherCode)) }
            // Tapping a row makes that city current and closes the menu.
            row.root.setOnClickListener {
                CityRepository.setCurrentArea(area)
                finish()
            }
            // Listeners are set again on every bind, so a recycled row acts on the city it now
            // shows.
            row.tvDefaultSetting.setOnClickListener { CityRepository.setDefaultCity(area) }
            // If the deleted city was current, deleteCity picks the default city as current, or
            // else the first city left.
            row.imgWeatherDel.setOnClickListener { CityRepository.deleteCity(area) }
        }
    }
}
