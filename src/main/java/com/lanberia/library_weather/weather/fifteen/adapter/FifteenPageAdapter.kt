/*
 * Renders a mixed list of weather rows, where every item is a BaseFifteenWeatherModel.
 * getItemViewType reads the model's itemType, and onCreateViewHolder maps that integer code to one
 * holder class with its own inflated layout. Filling the views is left to those holders through
 * the base adapter. A missing item or an unrecognised code falls through to an empty placeholder
 * holder, so the list still lays out.
 */
package com.lanberia.library_weather.weather.fifteen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderFiffteenHourBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenAdBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenFishHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenMoonBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenSunRiseSetBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenTideBinding
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenAdViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenEmptyViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenFishHeaderViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenHeaderViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenHourViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenMoonViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenSunRiseSetViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenTideViewHolder
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen

import com.lanberia.library_weather.R

class FifteenPageAdapter : BaseRecyclerAdapter() {
    override fun getItemViewType(position: Int): Int {
        // A null item returns view type 0, which has no branch below and so gets the empty holder.
        // An item that is not a BaseFifteenWeatherModel throws ClassCastException here.
        val value = getItem(position) as BaseFifteenWeatherModel?
        return value?.itemType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view types come from the models' itemType
        return when (viewType) {
            1000 -> {
                FifteenHeaderViewHolder(
                    ViewHolderFifteenHeaderBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_holder_fifteen_header, parent, false)
                    )
                )
            }
            1001 -> {
                FifteenFishHeaderViewHolder(
                    ViewHolderFifteenFishHeaderBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_holder_fifteen_fish_header, parent, false)
                    )
                )
            }
            // Both ad codes get the same holder class and layout. RecyclerView still pools them
            // apart, because they are separate view types.
            2000, 2001 -> {
                FifteenAdViewHolder(
                    ViewHolderFifteenAdBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_holder_fifteen_ad, parent, false)
                    )
                )
            }
            // The layout and binding are spelled view_holder_fiffteen_hour and
            // ViewHolderFiffteenHourBinding. These names must stay in step with the resource file.
            1002 -> {
                FifteenHourViewHolder(
                    ViewHolderFiffteenHourBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_holder_fiffteen_hour, parent, false)
                    )
                )
            }
            1003 -> {
                FifteenTideViewHolder(
                    ViewHolderFifteenTideBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_holder_fifteen_tide, parent, false)
                    )
                )
            }
            1004 -> {
                FifteenMoonViewHolder(
                    ViewHolderFifteenMoonBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_holder_fifteen_moon, parent, false)
                    )
                )
            }
            1005 -> {
                FifteenSunRiseSetViewHolder(
                    ViewHolderFifteenSunRiseSetBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_holder_fifteen_sun_rise_set, parent, false)
                    )
                )
            }
            else -> FifteenEmptyViewHolder(View(parent.context))
        }
    }

    /**
     * This is the list item model. Its two constructors differ only in the second field they fill:
     * a weather entry or a placeId. Whichever one is not given stays null, so holders that read it
     * must handle null.
     */
    class BaseFifteenWeatherModel : BaseDTO {
        var dtoFifteenWeather: DTOFifteen.DTOFifteenItem? = null
        /**
         * Both constructors set this from their argument, so it is 0 only when a caller passes 0.
         * That value selects the empty holder.
         */
        var itemType = 0
        var placeId: String? = null

        constructor(dtoFifteenWeather: DTOFifteen.DTOFifteenItem?, itemType: Int) {
            this.dtoFifteenWeather = dtoFifteenWeather
            this.itemType = itemType
        }

        constructor(placeId: String?, itemType: Int) {
            this.itemType = itemType
            this.placeId = placeId
        }
    }

    abstract class BaseFifteenViewHolder(view: View) :
        BaseViewHolder(view)
}
