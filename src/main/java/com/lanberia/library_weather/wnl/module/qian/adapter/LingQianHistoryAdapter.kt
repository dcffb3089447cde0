/*
 * RecyclerView adapter for the history list that gives every viewType a LingQianHistoryViewHolder.
 * The ViewHolderLingQianHistoryBinding is inflated with attachToRoot false, so the RecyclerView
 * attaches the row itself.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderLingQianHistoryBinding

class LingQianHistoryAdapter: BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ViewHolderLingQianHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LingQianHistoryViewHolder(itemView)
    }
}
