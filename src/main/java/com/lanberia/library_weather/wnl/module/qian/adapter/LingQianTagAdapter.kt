/*
 * RecyclerView adapter for tag rows that gives every viewType a LingQianTagViewHolder. The
 * ViewHolderLingQianTagBinding is inflated with attachToRoot false, so the RecyclerView attaches
 * the row.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderLingQianTagBinding

class LingQianTagAdapter: BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ViewHolderLingQianTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LingQianTagViewHolder(itemView)
    }

}
