/*
 * Creates a ClockInRuleViewHolder for each rule line, inflating the rule item layout against the
 * parent without attaching it.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderClockInRuleBinding

class ClockInRuleAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderClockInRuleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClockInRuleViewHolder(binding)
    }
}
