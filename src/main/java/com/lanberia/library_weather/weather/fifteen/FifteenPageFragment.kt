/*
 * Turns one day of the 15-day forecast into typed rows for a FifteenPageAdapter. newInstance
 * stores the day and the fishing flag in the arguments, and onViewCreated reads them back and
 * picks the rows. Which rows appear depends on the mode, the ad config and the day's tides.
 */
package com.lanberia.library_weather.weather.fifteen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ad.core.config.AdConfigManager
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen

/** One day of the 15-day page: its rows (fishing header in fishing mode, weather, hours, tide, sun, moon). */
class FifteenPageFragment : Fragment() {
    companion object {
        fun newInstance(day: DTOFifteen.DTOFifteenItem, isFish: Boolean) = FifteenPageFragment().apply {
            arguments = Bundle().also {
                it.putSerializable("arg_day", day)
                it.putBoolean("arg_is_fish", isFish)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fifteen_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments or a day the method returns early, which leaves the list with no
        // adapter and so empty.
        val day = arguments?.getSerializable("arg_day") as DTOFifteen.DTOFifteenItem? ?: return
        val rows = arrayListOf<BaseFifteenWeatherModel>()
        // Type 1001 is added only in fishing mode, and it comes first.
        if (arguments?.getBoolean("arg_is_fish") == true) {
            rows.add(BaseFifteenWeatherModel(day, 1001))
        }
        rows.add(BaseFifteenWeatherModel(day, 1000))
        // The 2000 row is added only when the ad config lookup returns non-null, and it carries no
        // day data.
        if (AdConfigManager.getAdConfig("") != null) {
            rows.add(BaseFifteenWeatherModel("", 2000))
        }
        rows.add(BaseFifteenWeatherModel(day, 1002))
        // A day whose tides are null or empty gets no 1003 row.
        if (!day.tides.isNullOrEmpty()) {
            rows.add(BaseFifteenWeatherModel(day, 1003))
        }
        // 1005 goes in before 1004, so row order does not follow type order.
        rows.add(BaseFifteenWeatherModel(day, 1005))
        rows.add(BaseFifteenWeatherModel(day, 1004))
        (view as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FifteenPageAdapter().also { it.setData(rows) }
        }
    }
}
