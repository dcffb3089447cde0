/*
 * Feed item that carries only a list of ad sources. It always reports style 2001, so the adapter
 * gives it NewsAdViewHolder, which reads getAdSources to load the ad. The news getters return null
 * or 0, and clicks are not handled.
 */
package com.lanberia.library.ad.content.news.adapter.dto

import android.view.View
import com.lanberia.library.ad.config.dto.DTOAdConfig

class DTONewsAd(var adList: List<DTOAdConfig.DTOAdSource>) : IDTONewsListItem {

    override fun getNewsTitle(): String? {
        return null
    }

    override fun getNewsSource(): String? {
        return null
    }

    override fun getAdSources(): List<DTOAdConfig.DTOAdSource>? {
        return adList
    }

    override fun getNewsImageUrls(): List<String>? {
        return null
    }

    override fun getNewsItemType(): Int {
        return 2001
    }

    override fun getNewsContentType(): Int {
        return 0
    }

    override fun getNewsPublishTime(): String? {
        return null
    }

    override fun handleClick(rootView: View?) {

    }
}
