/*
 * Starts the csj ad SDK. The app id is taken from the MMKV value under cache_key_csj_app_id when
 * it is non-empty, else from the held config's csjAppId, else an empty string. The SDK's success
 * or failure is passed to the callback tagged "csj".
 */
package core.app.ad.sdk.platform.csj

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lanberia.jimiweather.WeatherApp
import com.tencent.mmkv.MMKV
import core.app.ad.sdk.config.AdConfigHolder
import core.app.callback.AdInitCallback

object CsjAdInitializer {
    @JvmStatic
    fun init(app: WeatherApp, callback: AdInitCallback) {
        val appId = MMKV.defaultMMKV().decodeString("cache_key_csj_app_id", null)
            ?.takeIf { it.isNotEmpty() } ?: AdConfigHolder.config?.csjAppId ?: ""
        // The app name is null when no config is held.
        val config = TTAdConfig.Builder().appId(appId).appName(AdConfigHolder.config?.appName).build()
        TTAdSdk.init(app, config, object : TTAdSdk.InitCallback {
            override fun success() = callback.onSuccess("csj")
            override fun fail(code: Int, msg: String?) = callback.onFail("csj", code, msg)
        })
    }
}
