/*
 * Function object that returns the wrapped page fragment's child FragmentManager each time it is
 * invoked.
 */
package app.weather.tab.ui

import androidx.fragment.app.FragmentManager
import com.lanberia.library_weather.weather.tab.WeatherPageFragment

class ChildFragmentManagerGetter(
    val fragment: WeatherPageFragment
) : () -> FragmentManager {
    override fun invoke(): FragmentManager = fragment.childFragmentManager
}
