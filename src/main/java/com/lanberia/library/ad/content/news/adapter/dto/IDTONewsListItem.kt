package com.lanberia.library.ad.content.news.adapter.dto

import android.view.View
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * One item of the news feed: a news story or an ad row.
 */
interface IDTONewsListItem {
    fun getNewsTitle(): String?
    fun getNewsSource(): String?
    fun getAdSources(): List<DTOAdConfig.DTOAdSource>?
    fun getNewsPublishTime(): String?
    fun getNewsContentType(): Int
    fun getNewsImageUrls(): List<String>?
    fun getNewsItemType(): Int
    fun handleClick(rootView: View?)
}
