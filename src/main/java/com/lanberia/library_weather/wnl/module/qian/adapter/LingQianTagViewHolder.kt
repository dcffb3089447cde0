/*
 * Shows a String item as the row's tag text. A null item clears the text, and a non-String item
 * throws ClassCastException.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderLingQianTagBinding

class LingQianTagViewHolder(viewBinding: ViewHolderLingQianTagBinding): BaseViewHolder(viewBinding.root) {

    private val binding: ViewHolderLingQianTagBinding = viewBinding

    override fun bindData(data: Any?, position: Int){
        binding.tvTag.text = data as String?
    }
}
