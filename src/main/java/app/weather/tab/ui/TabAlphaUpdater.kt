/*
 * Fades the scroll fade view while scrolling up, so progress 25 gives alpha 0.75. Otherwise the
 * view stays fully opaque.
 */
package app.weather.tab.ui

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class TabAlphaUpdater(
    val fragment: WeatherTabFragment
) : (Boolean, Number) -> Unit {
    override fun invoke(isScrollUp: Boolean, progressNumber: Number) {
        val progress = progressNumber.toFloat()
        val alpha = (100F - progress) / 100F
        fragment.binding?.scrollFadeView?.alpha = if (isScrollUp) alpha else 1F
    }
}
