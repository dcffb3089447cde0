/*
 * Shows DTOLifeIndex entries as items with a description, a title and a remote icon, and handles
 * taps on them. bindData fills in the texts, puts "-" in place of a null or empty title, and loads
 * imageUrl through ImageLoader. onItemClick sends an entry whose lifeIndex is "fishing" to
 * FifteenWeatherActivity. Every other entry opens a WeatherDialog with that entry's description,
 * detail and icon.
 */
package com.lanberia.library_weather.weather.tab.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderItemIndexOfLivingBinding
import com.lanberia.library_weather.weather.fifteen.FifteenWeatherActivity
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

import app.core.base.image.ImageLoader
import app.weather.dialog.WeatherDialog

class IndexOfLivingAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IndexOfLivingItemViewHolder(
            ViewHolderItemIndexOfLivingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class IndexOfLivingItemViewHolder(viewBinding: ViewHolderItemIndexOfLivingBinding) :
        BaseViewHolder(viewBinding.root) {
        private val binding = viewBinding

        override fun bindData(data: Any?, position: Int) {
            val itemData = data as DTOWeather.DTOLifeIndex?
            itemData?.let {
                // des fills the main title view, and the title field goes to the subtitle view
                // below it.
                binding.tvTitle.text = itemData.des
                val title = itemData.title
                if (title == null || title.isEmpty()) {
                    binding.tvSubTitle.text = "-"
                } else {
                    binding.tvSubTitle.text = itemData.title
                }
                ImageLoader.loadImage(binding.imgIcon, itemData.imageUrl)
            }

        }

        override fun onItemClick(data: Any?, position: Int) {
            val itemData = data as DTOWeather.DTOLifeIndex?
            itemData?.let { itemData ->
                if (TextUtils.equals(itemData.lifeIndex, "fishing")) {
                    itemView.context?.let { context ->
                        //钓鱼 跳转到15日天气页面
                        val intent = Intent(context, FifteenWeatherActivity::class.java).apply {
                            // arg_is_fish is set to true, and arg_date is put explicitly as a null
                            // String.
                            putExtra("arg_is_fish", true)
                            putExtra("arg_date", null as String?)
                            // Starting an activity from a non-Activity context, such as the
                            // application context, requires FLAG_ACTIVITY_NEW_TASK, or Android
                            // throws an exception.
                            if (context !is Activity) {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        }
                        context.startActivity(intent)
                    }
                } else {
                    val iconUrl = itemData.imageUrl
                    val title = itemData.des
                    val content = itemData.detail
                    // Unlike the fishing branch, this one casts the context straight to Activity,
                    // so the item must be hosted in an Activity. All dialog fields are set before
                    // show().
                    WeatherDialog(itemView.context as Activity).apply {
                        this.title = title
                        this.content = content
                        this.iconUrl = iconUrl
                        // The button label is a fixed string and is never taken from the entry.
                        this.buttonText = "我知道了"
                    }.show()
                }
            }
        }
    }
}
