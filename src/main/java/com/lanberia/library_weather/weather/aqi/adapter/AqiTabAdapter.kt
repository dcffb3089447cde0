/*
 * Turns AqiTabModel rows into text views. refreshList replaces the whole list. Each row's type is
 * used as its view type. Type 1001 inflates the "now" layout and every other type inflates the
 * common layout, and onBindViewHolder writes one text built from the row's DTOAqi.
 */
package com.lanberia.library_weather.weather.aqi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi
import com.lanberia.weather.weight.aqi.AqiHourParentView

/** The AQI page's rows (now with its hourly chart, days, stations, scale); the ad slots (200x) stay empty while no ad is served. */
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
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(if (viewType == 1001) R.layout.detail_item_aqi_now else R.layout.detail_item_aqi, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = list[position]
        // Uses tv_aqi_now when the layout has it; otherwise the root view itself must be a
        // TextView.
        val view = holder.itemView.findViewById<TextView>(R.id.tv_aqi_now) ?: holder.itemView as TextView
        // Data that is not a DTOAqi becomes null here. That gives null text for 1001 and headings
        // with no lines for 1002 and 1003.
        val data = model.data as? DTOAqi
        val ctx = view.context
        view.text = when (model.type) {
            // Example: aqi 56.7 with text "Good" shows "56 Good", because toInt truncates; a
            // missing aqiInfo gives null text, which hides the view below.
            1001 -> data?.aqiInfo?.let { "${it.aqi?.toInt() ?: 0} ${it.aqiText ?: ""}" }
            1002 -> ctx.getString(R.string.detail_aqi_days) + lines(data?.aqiDays)
            1003 -> ctx.getString(R.string.detail_aqi_stations) + lines(data?.stationData)
            1004 -> ctx.getString(R.string.detail_aqi_scale)
            else -> null
        }
        // Ad-slot types fall into else, so their text is null and the view is hidden.
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Rows whose layout has no hourly chart skip this block; the chart is hidden when the hour
        // list is null or empty.
        holder.itemView.findViewById<AqiHourParentView>(R.id.aqi_hour_parent)?.apply {
            visibility = if (data?.aqiHours.isNullOrEmpty()) View.GONE else View.VISIBLE
            setAqiList(data?.aqiHours)
        }
    }

    /**
     * Each item becomes one line of name, two spaces, truncated AQI and text, for example "\n05/12
     * 42 Good"; a null list gives an empty string.
     */
    private fun lines(items: List<DTOAqi.DTOAqiItem>?) =
        items.orEmpty().joinToString("") { "\n${it.name}  ${it.aqi?.toInt() ?: 0} ${it.aqiText ?: ""}" }
}
