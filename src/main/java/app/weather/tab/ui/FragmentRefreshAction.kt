/*
 * Function object that asks the wrapped tab fragment to refresh its location status.
 */
package app.weather.tab.ui

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class FragmentRefreshAction(
    val fragment: WeatherTabFragment
) : () -> Unit {
    override fun invoke() {
        fragment.refreshLocationStatus()
    }
}
