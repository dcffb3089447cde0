package com.lanberia.library_weather

import com.lanberia.library_weather.navigation.Navigator

/**
 * The navigator the app registers (null: DefaultNavigator is used).
 */
/** Where a page goes on leaving when it was opened from outside the app's main screen. */
object ServiceLocator {
    @JvmField
    var navigator: Navigator? = null
}
