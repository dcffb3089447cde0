package com.lanberia.library_weather

import com.lanberia.library_weather.navigation.Navigator

/** The app's own navigator, when it sets one; otherwise DefaultNavigator is used. */
object ServiceLocator {
    @JvmStatic
    var navigator: Navigator? = null
}
