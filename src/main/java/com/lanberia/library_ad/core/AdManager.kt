package com.lanberia.library_ad.core

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lanberia.library_ad.core.listener.AdEventListener

/**
 * Loads ads through the CSJ (Pangle) SDK and reports to the listener; with no activity nothing is
 * requested.
 */
class AdManager {

    fun loadAd(activity: Activity?, request: AdRequest, listener: AdEventListener?) {
        activity ?: return
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot(request),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    listener?.onAdError(code, message)
                }
            })
    }

    /**
     * The same load for callers that name the page asking.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadAd(activity: Activity?, page: String?, request: AdRequest, listener: AdEventListener?) =
        loadAd(activity, request, listener)

    /**
     * A rewarded video for the given scene, e.g. "ling_qian".
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadVideoAd(activity: Activity?, scene: String?, request: AdRequest, listener: AdEventListener?) {
        activity ?: return
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot(request),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    listener?.onAdError(code, message)
                }
            })
    }

    private fun slot(request: AdRequest): AdSlot = AdSlot.Builder()
        .setCodeId(request.templateId)
        .setExpressViewAcceptedSize(request.width, request.height)
        .build()
}
