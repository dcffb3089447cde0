package app.module.weather.ad

import com.lanberia.library_ad.core.AdManager

/**
 * The AdManager shared by the almanac pages.
 */
object AdHolder {
    @JvmField
    var adManager: AdManager? = null
}
