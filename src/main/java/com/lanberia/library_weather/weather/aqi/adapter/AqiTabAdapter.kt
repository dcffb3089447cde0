package com.lanberia.library_weather.weather.aqi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi

/** The AQI page's rows; the ad slots (200x) stay empty while no ad is served. */
class AqiTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list = ArrayList<AqiTabModel>()

    fun refreshList(models: List<AqiTabModel>) {
        list.clear()
        list.addAll(models)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = list[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.detail_item_aqi, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = list[position]
        val view = holder.itemView as TextView
        val data = model.data as? DTOAqi
        val ctx = view.context
        view.text = when (model.type) {
            1001 -> data?.aqiInfo?.let { "${it.aqi?.toInt() ?: 0} ${it.aqiText ?: ""}" }
            1002 -> ctx.getString(R.string.detail_aqi_days) + lines(data?.aqiDays)
            1003 -> ctx.getString(R.string.detail_aqi_stations) + lines(data?.stationData)
            1004 -> ctx.getString(R.string.detail_aqi_scale)
            else -> null
        }
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun lines(items: List<DTOAqi.DTOAqiItem>?) =
        items.orEmpty().joinToString("") { "\n${it.name}  ${it.aqi?.toInt() ?: 0} ${it.aqiText ?: ""}" }
}
