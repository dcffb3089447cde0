package com.lanberia.library_ad.core.config

/**
 * The ad places configured on the ad server. No ad server is reached here: ad places (templates,
 * tables) have no config, so the pages leave their ad rows out; a news place is content that the
 * content-feed stand-in loads from the backend, so it has one (its place id).
 */
object AdConfigManager {
    @JvmStatic
    fun getAdConfig(placeId: String?): Any? = placeId?.takeIf { it.contains("news") }

    @JvmStatic
    fun refreshConfig() {
        // nothing to fetch
    }
}
