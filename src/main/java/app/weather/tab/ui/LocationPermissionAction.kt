/*
 * Function object that re-requests location permission through the fragment when refresh is true,
 * and otherwise opens this app's system details settings.
 */
package app.weather.tab.ui

import com.blankj.utilcode.util.PermissionUtils
import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class LocationPermissionAction(
    val refresh: Boolean,
    val fragment: WeatherTabFragment
) : () -> Unit {
    override fun invoke() {
        if (refresh) {
            fragment.requestLocationPermission()
        } else {
            PermissionUtils.launchAppDetailsSettings()
        }
    }
}
