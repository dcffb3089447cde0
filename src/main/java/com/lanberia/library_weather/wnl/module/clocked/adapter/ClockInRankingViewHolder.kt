/*
 * Binds one ranking row: the rank number, the avatar loaded through ImageLoader, the nickname and
 * the value text.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import app.core.base.image.ImageLoader
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderClockInRankingBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking

class ClockInRankingViewHolder(
    viewBinding: ViewHolderClockInRankingBinding
) : BaseViewHolder(viewBinding.root) {

    private var binding: ViewHolderClockInRankingBinding = viewBinding

    override fun bindData(item: Any?, position: Int) {
        // The rank text is position + 4, so position 0 shows "4". It is set before the null check,
        // so even a null item gets a number.
        val ranking = item as DTOClockInRanking.DTORanking?
        binding.tvRanking.text = (position + 4).toString()
        if (ranking != null) {
            ImageLoader.loadImage(binding.imgAvatar, ranking.avatar)
            // A null nickname or value becomes an empty string, which clears text left over from a
            // recycled row.
            binding.tvUserName.text = ranking.nickName ?: ""
            binding.tvDesc.text = ranking.value ?: ""
        }
    }
}
