/*
 * Starts the ks ad SDK. The app id is the non-empty MMKV value under cache_key_ks_app_id, else the
 * held config's ksAppId, else an empty string.
 */
package core.app.ad.sdk.platform.ks

import com.kwad.sdk.api.KsAdSDK
import com.lanberia.jimiweather.WeatherApp
import com.tencent.mmkv.MMKV
import core.app.ad.sdk.config.AdConfigHolder

object KsAdInitializer {
    @JvmStatic
    fun init(app: WeatherApp) {
        val appId = MMKV.defaultMMKV().decodeString("cache_key_ks_app_id", null)
            ?.takeIf { it.isNotEmpty() } ?: AdConfigHolder.config?.ksAppId ?: ""
        KsAdSDK.init(app, appId)
    }
}
