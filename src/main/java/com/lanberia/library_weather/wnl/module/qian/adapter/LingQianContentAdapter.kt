/*
 * RecyclerView adapter whose every viewType gets a LingQianContentViewHolder over an inflated
 * ViewHolderLingqianContentBinding. The layout is inflated with attachToRoot false, so the
 * RecyclerView adds the row to the parent itself.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderLingqianContentBinding

class LingQianContentAdapter: BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ViewHolderLingqianContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LingQianContentViewHolder(itemView)
    }
}
