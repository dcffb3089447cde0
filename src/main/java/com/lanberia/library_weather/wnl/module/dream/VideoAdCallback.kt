package com.lanberia.library_weather.wnl.module.dream

import com.lanberia.library_ad.core.listener.AdEventListener

/** The rewarded video: watched to its end it unlocks the text; a failed load lets the user try again. */
class VideoAdCallback(private val activity: DreamResultActivity) : AdEventListener {
    override fun onAdShow() {
        activity.videoAdShown = true
    }

    override fun onAdDismiss() {
        activity.isVideoLoading = false
        if (activity.videoAdShown) activity.showContentOnly()
    }

    override fun onAdError(code: Int, msg: String?) {
        activity.isVideoLoading = false
    }
}
