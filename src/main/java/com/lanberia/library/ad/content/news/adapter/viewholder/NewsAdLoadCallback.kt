package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View
import com.lanberia.library_ad.core.listener.AdEventListener

/**
 * Shows a news-feed ad row while its ad shows; hides it when none comes or it is closed.
 */
class NewsAdLoadCallback(private val holder: NewsAdViewHolder) : AdEventListener {
    override fun onAdShow() {
        holder.adParent?.visibility = View.VISIBLE
    }

    override fun onAdDismiss() {
        holder.adParent?.visibility = View.GONE
    }

    override fun onAdError(code: Int, message: String?) {
        holder.adParent?.visibility = View.GONE
    }
}
