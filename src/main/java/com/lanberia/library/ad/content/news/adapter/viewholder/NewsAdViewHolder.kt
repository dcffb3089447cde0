/*
 * Loads an ad into the row for feed items of style 2001. On bind it reads the item's ad sources
 * and builds an AdRequest sized to the screen width minus side spacing, pointing at the ad
 * container. It passes both to a per-holder AdLoader, together with a NewsAdLoadCallback for this
 * holder.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem
import com.lanberia.library.ad.loader.AdLoader
import app.startup.AppBase

/**
 * 广告布局样式
 */
class NewsAdViewHolder(view: View) : BaseNewsViewHolder(view) {

    var adContainer: FrameLayout? = null

    var adParent: RelativeLayout? = null

    var adLoader: AdLoader? = null

    init {
        itemView?.let {
            adContainer = it.findViewById(R.id.frame_ad_container)
            adParent = it.findViewById(R.id.rel_ad_parent)
        }
    }

    override fun bindItem(item: Any?, dataSourcePosition: Int) {
        val adItem = item as IDTONewsListItem?
        if (adLoader == null) {
            adLoader = AdLoader()
        }
        adItem ?: return
        val adSources = adItem.getAdSources() ?: return
        val context = itemView.context ?: return
        // Loading needs an Activity. Any other context, a null item or null sources means nothing
        // is loaded.
        if (context !is Activity) {
            return
        }
        // 开始加载广告
        val adInfo = AdRequest()
        adInfo.width = getAdWidth()
        adInfo.container = adContainer
        adLoader?.load(
            context,
            adInfo,
            adSources,
            NewsAdLoadCallback(this)
        )
    }

    /**
     * 获取广告展示的宽度
     */
    private fun getAdWidth(): Float {
        // Gets the screen width in pixels, or 0 if the window metrics cannot be read. For example,
        // a width of 1080 at density 3 gives 1080 - (0.5 + 96) = 983.5. A density of 0, or none
        // available, falls back to 96.5, the same value as density 3.
        val screenWidth = super.itemView.context?.run {
            try {
                val displayMetrics = DisplayMetrics()
                val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
                0f
            }
        } ?: 0f
        // 注意需要减去parent的内置间距
        return screenWidth - (AppBase.instance?.resources?.displayMetrics?.density
            ?.let { if (it == 0f) 96.5f else 0.5f + 32 * it } ?: 96.5f)
    }

}
