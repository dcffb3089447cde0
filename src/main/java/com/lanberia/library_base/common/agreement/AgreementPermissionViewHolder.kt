/*
 * Fills one permission row by casting the bound object to PermissionItem and copying its icon,
 * title and description into the row's views.
 */
package com.lanberia.library_base.common.agreement

import com.lanberia.library_base.databinding.CommonViewHolderAgreementPermissionBinding
import com.lanberia.library_ui.recyclerview.BaseViewHolder

import ui.agreement.PermissionItem
import app.core.base.image.ImageLoader

/**
 * desc : 隐私协议内容项
 */
class AgreementPermissionViewHolder(
    val binding: CommonViewHolderAgreementPermissionBinding
) : BaseViewHolder(binding.root) {

    override fun bindData(o: Any?, position: Int) {
        // A null o ends the bind early, so a recycled row keeps its previous contents; a non-null
        // object of another type throws ClassCastException here.
        val item = o as PermissionItem?
        item ?: return
        ImageLoader.displayIcon(binding.imgIcon, item.icon)
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.desc
    }

}
