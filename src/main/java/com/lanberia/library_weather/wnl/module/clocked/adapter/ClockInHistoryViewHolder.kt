/*
 * Fills one clock-in history row from a DTOClockInHistoryList item. It sets the date and time text
 * and picks a morning or night icon from the item's event code.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderClockInHistoryBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory

class ClockInHistoryViewHolder(
    viewBinding: ViewHolderClockInHistoryBinding
) : BaseViewHolder(viewBinding.root) {

    private var binding: ViewHolderClockInHistoryBinding = viewBinding

    override fun bindData(item: Any?, position: Int) {
        // The cast allows null. A null item leaves the recycled row showing its previous contents.
        // A non-null item of any other type throws ClassCastException.
        val data = item as DTOClockInHistory.DTOClockInHistoryList?
        if (data != null) {
            binding.tvDate.text = data.date
            binding.tvTime.text = data.time
            // Event 1 shows the morning icon, event 2 the night icon, and any other value hides
            // the icon. The GONE branch matters because holders are reused, and a row that showed
            // an icon before would otherwise keep it.
            if (data.event == 1) {
                binding.imgIcon.visibility = View.VISIBLE
                binding.imgIcon.setImageResource(R.drawable.ic_clock_in_morning)
            } else if (data.event == 2) {
                binding.imgIcon.visibility = View.VISIBLE
                binding.imgIcon.setImageResource(R.drawable.ic_clock_in_night)
            } else {
                binding.imgIcon.visibility = View.GONE
            }
        }
    }
}
