/*
 * Adapter for the offering-history list. Each new view holder inflates the row binding and wraps
 * it in PrayGodHistoryViewHolder, while row data storage and binding come from
 * BaseRecyclerAdapter.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderPrayGodHistoryBinding

/**
 * 供神历史适配器
 *
 */
class PrayGodHistoryAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed for layout params but attachToParent is false, because RecyclerView
        // adds the row view itself.
        val viewBinding = ViewHolderPrayGodHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PrayGodHistoryViewHolder(viewBinding)
    }
}
