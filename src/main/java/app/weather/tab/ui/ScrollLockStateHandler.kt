/*
 * Applies an expand controller's state to the tab fragment. Expanded allows pager scrolling and
 * shows the expanded header, collapsed blocks scrolling and shows the collapsed header, and any
 * other state changes nothing.
 */
package app.weather.tab.ui

import android.view.View
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ExpandController
import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class ScrollLockStateHandler(
    val fragment: WeatherTabFragment
) : (ExpandController.State) -> Unit {
    override fun invoke(state: ExpandController.State) {
        when (state) {
            ExpandController.State.EXPANDED -> {
                fragment.binding?.viewPageWeather?.setEnableScroller(true)
                fragment.binding?.expandedHeader?.setVisibility(View.VISIBLE)
                fragment.binding?.collapsedHeader?.setVisibility(View.GONE)
                // updateStatusBar runs only when darkFont actually flips. It still runs when
                // binding is null, because only the view calls are skipped.
                if (fragment.darkFont) {
                    fragment.darkFont = false
                    fragment.updateStatusBar()
                }
            }
            ExpandController.State.COLLAPSED -> {
                fragment.binding?.viewPageWeather?.setEnableScroller(false)
                fragment.binding?.expandedHeader?.setVisibility(View.GONE)
                fragment.binding?.collapsedHeader?.setVisibility(View.VISIBLE)
                if (!fragment.darkFont) {
                    fragment.darkFont = true
                    fragment.updateStatusBar()
                }
            }
            else -> Unit
        }
    }
}
