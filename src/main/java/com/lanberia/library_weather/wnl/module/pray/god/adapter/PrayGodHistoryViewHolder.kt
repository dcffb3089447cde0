/*
 * Binds one history record into a row: god image, wish description, god name, and wishTitle in the
 * date view. The detail button routes to the wish page when the record is pleased, otherwise to
 * the detail page, both with god_code. The return button routes to the give-back page with
 * wish_id. hasVotive decides whether that button is enabled and labelled as already returned.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter

import com.alibaba.android.arouter.launcher.ARouter
import app.core.base.image.ImageLoader
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderPrayGodHistoryBinding
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodHistory

class PrayGodHistoryViewHolder(viewBinding: ViewHolderPrayGodHistoryBinding) : BaseViewHolder(
    viewBinding.root
) {
    private var binding: ViewHolderPrayGodHistoryBinding = viewBinding
    override fun bindData(dataObj: Any?, position: Int) {
        // A null record leaves the row as previously bound, and an object of another type makes
        // the cast throw.
        val dto = dataObj as DTOGodHistory.DTOGodHistoryList?
        dto?.let {
            ImageLoader.load(binding.imgGod, it.godImg)
            binding.tvGodDesc.text = it.wishDesc
            binding.tvGodName.text = it.godName
            binding.tvGodCreateDate.text = it.wishTitle
            // The listeners capture this record, so rebinding a recycled row replaces them with
            // ones pointing at the new record.
            binding.tvGodDetail.setOnClickListener { _ ->
                if (it.pleased) {
                    ARouter.getInstance().build("/pray/godWish")
                        .withString("god_code", it.godCode)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/pray/godDetail")
                        .withString("god_code", it.godCode)
                        .navigation()
                }
            }
            binding.tvGodButton.setOnClickListener { _ ->
                ARouter.getInstance().build("/pray/godGiveBack")
                    .withInt("wish_id", it.wishId)
                    .navigation()
            }
            // Both branches set enabled, alpha and text, so a recycled row never keeps the
            // disabled look from an earlier record.
            if (it.hasVotive) {
                binding.tvGodButton.isEnabled = false
                binding.tvGodButton.alpha = 0.6f
                binding.tvGodButton.text = "已还愿"
            } else {
                binding.tvGodButton.isEnabled = true
                binding.tvGodButton.alpha = 1f
                binding.tvGodButton.text = "还愿"
            }
        }
    }
}
