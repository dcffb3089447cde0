package com.lanberia.library_weather.navigation

import android.app.Activity
import android.content.Intent
import com.lanberia.jimiweather.MainActivity

/** Leaves the page for the app's main screen. */
class DefaultNavigator : Navigator {
    override fun navigate(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
