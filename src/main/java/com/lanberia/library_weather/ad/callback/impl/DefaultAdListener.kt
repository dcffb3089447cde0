package com.lanberia.library_weather.ad.callback.impl

import com.lanberia.library_ad.core.listener.AdEventListener

/**
 * An ad listener for places whose page does nothing on ad events.
 */
open class DefaultAdListener : AdEventListener {
    override fun onAdShow() {}

    override fun onAdDismiss() {}

    override fun onAdError(code: Int, msg: String?) {}
}
