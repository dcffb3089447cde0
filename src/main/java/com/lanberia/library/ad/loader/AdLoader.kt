package com.lanberia.library.ad.loader

import android.app.Activity
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library_ad.core.listener.AdEventListener

/**
 * Loads an ad for a news-feed ad row from its sources, the first source's place.
 */
class AdLoader {
    private val manager = AdManager()

    fun load(activity: Activity, request: AdRequest, sources: List<DTOAdConfig.DTOAdSource>, listener: AdEventListener) {
        request.templateId = sources.firstOrNull()?.placeId
        manager.loadAd(activity, request, listener)
    }
}
