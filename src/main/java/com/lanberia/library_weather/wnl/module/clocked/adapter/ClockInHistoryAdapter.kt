/*
 * Creates a ClockInHistoryViewHolder for each row of the clock-in history list. The row layout is
 * inflated against the parent without being attached (attachToRoot false), because RecyclerView
 * adds the view itself.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderClockInHistoryBinding

class ClockInHistoryAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderClockInHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClockInHistoryViewHolder(binding)
    }
}
