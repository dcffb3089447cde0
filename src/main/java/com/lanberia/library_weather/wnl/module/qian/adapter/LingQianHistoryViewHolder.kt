/*
 * Shows one DTOLingQianHistory.DTOLingQianOrder as a row with its creation time, sort and level
 * text.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderLingQianHistoryBinding
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianHistory

class LingQianHistoryViewHolder(viewBinding: ViewHolderLingQianHistoryBinding): BaseViewHolder(viewBinding.root) {

    private val binding: ViewHolderLingQianHistoryBinding = viewBinding

    override fun bindData(data: Any?, position: Int) {
        // A non-order item throws ClassCastException at this cast. A null item leaves the three
        // text views unchanged.
        val order = data as DTOLingQianHistory.DTOLingQianOrder?
        if (order != null) {
            binding.tvCreateTime.text = order.createTime
            binding.tvSort.text = order.sort
            binding.tvLevel.text = order.level
        }
    }
}
