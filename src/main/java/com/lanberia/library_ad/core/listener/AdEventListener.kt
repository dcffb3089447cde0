package com.lanberia.library_ad.core.listener

/**
 * What became of an ad request.
 */
interface AdEventListener {
    fun onAdShow()

    fun onAdDismiss()

    fun onAdError(code: Int, msg: String?)
}
