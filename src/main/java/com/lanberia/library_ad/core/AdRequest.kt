package com.lanberia.library_ad.core

import android.view.ViewGroup

/**
 * One ad request: the ad place, the container it shows in and its size in px (0 = the container's).
 */
class AdRequest {
    @JvmField var templateId: String? = null
    @JvmField var container: ViewGroup? = null
    @JvmField var width = 0f
    @JvmField var height = 0f
    @JvmField var canClose = false
    @JvmField var adConfig: Any? = null
}
