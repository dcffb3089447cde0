package com.lanberia.library_weather

import com.lanberia.library_weather.navigation.Navigator

/**
 * The navigator the app registers (null: DefaultNavigator is used).
 */
object ServiceLocator {
    @JvmField
    var navigator: Navigator? = null
}
