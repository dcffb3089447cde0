/*
 * Shows rows of an icon, a title and a content line. Each row's holder inflates one layout and
 * copies the icon resource, title and content of a HeaderDescItem into its three views.
 */
package com.lanberia.library_weather.weather.fifteen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderFifteenHeaderDescBinding

import app.core.base.image.ImageLoader
import com.lanberia.library_weather.R

class FifteenHeaderDescAdapter : BaseRecyclerAdapter() {
    /**
     * This mutable row model carries an icon resource id and two nullable texts; a null text
     * clears that TextView.
     */
    class HeaderDescItem(var iconRes: Int, var title: String?, var content: String?, var colorRes: Int = 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderFifteenHeaderDescBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_holder_fifteen_header_desc, parent, false
            )
        )
        return FifteenHeaderDescViewHolder(binding)
    }

    class FifteenHeaderDescViewHolder(var viewBinding: ViewHolderFifteenHeaderDescBinding) :
        BaseViewHolder(viewBinding.root) {
        override fun bindData(data: Any?, position: Int) {
            // Null data returns early, so a recycled row keeps what it showed before. Non-null
            // data of another type throws ClassCastException from this cast.
            val item = data as HeaderDescItem? ?: return
            ImageLoader.load(viewBinding.imgFifteenHeaderDescIcon, item.iconRes)
            viewBinding.tvFifteenHeaderDescTitle.text = item.title
            viewBinding.tvFifteenHeaderDescContent.text = item.content
        }
    }
}
