/*
 * Shows one rule as a one-based index beside its text.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderClockInRuleBinding

class ClockInRuleViewHolder(
    viewBinding: ViewHolderClockInRuleBinding
): BaseViewHolder(viewBinding.root) {

    private var binding: ViewHolderClockInRuleBinding = viewBinding

    override fun bindData(item: Any?, position: Int) {
        // The index is position + 1, so position 0 shows "1". A null string leaves the content
        // blank.
        val content = item as String?
        binding.tvIndex.text = (position + 1).toString()
        binding.tvContent.text = content
    }
}
