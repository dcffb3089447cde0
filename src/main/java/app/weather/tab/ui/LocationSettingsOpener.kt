/*
 * Opens the system location source settings from the fragment's activity. It does nothing when the
 * fragment has no activity attached.
 */
package app.weather.tab.ui

import android.content.Intent
import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class LocationSettingsOpener(
    val fragment: WeatherTabFragment
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
