package app.module.weather.ad

import android.app.Activity

/**
 * The ad SDK's page count. The ad SDKs report no fill here, so there is nothing to count.
 */
object PageStatistics {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun trackPage(activity: Activity?, page: String?) {
    }
}
