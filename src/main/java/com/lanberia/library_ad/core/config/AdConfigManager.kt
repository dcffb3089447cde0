package com.lanberia.library_ad.core.config

/**
 * The ad places configured on the ad server. No ad server is reached here, so no place has a
 * config and the pages leave their ad rows out.
 */
object AdConfigManager {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getAdConfig(placeId: String?): Any? = null

    @JvmStatic
    fun refreshConfig() {
        // nothing to fetch
    }
}
