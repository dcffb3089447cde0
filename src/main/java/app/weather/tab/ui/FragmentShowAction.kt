/*
 * Function object that asks the tab fragment to show its location service dialog, passing true.
 */
package app.weather.tab.ui

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class FragmentShowAction(
    val fragment: WeatherTabFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showLocationServiceDialog(true)
    }
}
