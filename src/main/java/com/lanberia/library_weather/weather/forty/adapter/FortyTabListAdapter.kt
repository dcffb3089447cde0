/*
 * Drives the forty-day tab's RecyclerView, choosing a row layout from each item's type.
 * getItemViewType reads FortyTabItem.type from the base adapter's items, and onCreateViewHolder
 * maps that number to a binding-inflated holder: ad, calendar, temperature curve or rain curve.
 * Any other type, including 0 for a null item, gets an empty placeholder View. The calendar holder
 * receives the provider function rather than a FragmentManager instance.
 */
package com.lanberia.library_weather.weather.forty.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderFortyAdBinding
import com.lanberia.library_weather.databinding.ViewHolderFortyCalendarBinding
import com.lanberia.library_weather.databinding.ViewHolderFortyRainBinding
import com.lanberia.library_weather.databinding.ViewHolderFortyTempBinding
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyAdViewHolder
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyCalendarViewHolder
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyEmptyViewHolder
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyRainViewHolder
import com.lanberia.library_weather.weather.forty.adapter.viewholder.FortyTempViewHolder
import com.lanberia.library_weather.weather.forty.model.FortyTabItem

class FortyTabListAdapter(
    private val fragmentManagerProvider: () -> FragmentManager,
) : BaseRecyclerAdapter() {

    override fun getItemViewType(position: Int): Int {
        // A null item yields type 0, which falls through to the empty holder below.
        val fortyItem: FortyTabItem? = getItem(position) as FortyTabItem?
        return fortyItem?.type ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            // 广告
            2000 -> {
                // Inflating with attachToParent false lets RecyclerView attach the view itself,
                // while passing parent still applies its layout params.
                FortyAdViewHolder(
                    ViewHolderFortyAdBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            // 日历
            1001 -> {
                // Only this holder gets fragmentManagerProvider; the others need just their
                // binding.
                FortyCalendarViewHolder(
                    fragmentManagerProvider,
                    ViewHolderFortyCalendarBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            // 温度曲线
            1002 -> {
                FortyTempViewHolder(
                    ViewHolderFortyTempBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            // 降水曲线
            1003 -> {
                FortyRainViewHolder(
                    ViewHolderFortyRainBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            else -> FortyEmptyViewHolder(View(context))
        }
    }
}
