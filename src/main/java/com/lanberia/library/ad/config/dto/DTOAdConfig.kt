package com.lanberia.library.ad.config.dto

/**
 * An ad place's configuration: the ad sources (SDK and its place id) that may fill it.
 */
class DTOAdConfig {
    var sources: List<DTOAdSource>? = null

    class DTOAdSource {
        var sdk: String? = null
        var placeId: String? = null
    }
}
