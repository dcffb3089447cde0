/*
 * Binds one DTOLingQianAnswer.DTOLingQianContent item by copying its label and content into the
 * row's two text views.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderLingqianContentBinding
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer

class LingQianContentViewHolder(viewBinding: ViewHolderLingqianContentBinding): BaseViewHolder(viewBinding.root) {

    private val binding: ViewHolderLingqianContentBinding = viewBinding

    override fun bindData(data: Any?, position: Int) {
        // An item of any other type throws ClassCastException here. A null item skips binding, so
        // a recycled row keeps the text it already showed.
        val content = data as DTOLingQianAnswer.DTOLingQianContent?
        if (content != null) {
            binding.tvLabel.text =content.label
            binding.tvContent.text = content.content
        }
    }
}
