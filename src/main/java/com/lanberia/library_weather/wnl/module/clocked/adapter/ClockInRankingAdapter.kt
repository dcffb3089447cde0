/*
 * Creates a ClockInRankingViewHolder for each ranking row. The ranking item layout is inflated
 * against the parent without being attached, because RecyclerView adds the view itself.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderClockInRankingBinding

class ClockInRankingAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderClockInRankingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClockInRankingViewHolder(binding)
    }
}
