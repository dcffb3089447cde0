/*
 * Supplies the rows of the privacy-agreement permission list: each row is inflated from its view
 * binding and wrapped in an AgreementPermissionViewHolder, which fills it from the bound item.
 */
package com.lanberia.library_base.common.agreement

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_base.databinding.CommonViewHolderAgreementPermissionBinding
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter

/**
 * desc : 隐私协议内容列表适配器
 */
class AgreementPermissionAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot leaves attaching to RecyclerView, while parent still
        // supplies the row's layout params.
        val binding = CommonViewHolderAgreementPermissionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AgreementPermissionViewHolder(binding)
    }
}
