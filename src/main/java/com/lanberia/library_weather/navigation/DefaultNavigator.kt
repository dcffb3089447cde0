package com.lanberia.library_weather.navigation

import android.app.Activity
import android.content.Intent

/** Where the app goes when a screen opened before the home page is done. */
interface Navigator {
    fun open(activity: Activity)
}

/** Opens the home page (the app's launcher), closing what is above it. */
class DefaultNavigator : Navigator {
    override fun open(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
import com.lanberia.jimiweather.MainActivity

/** Leaves the page for the app's main screen. */
    override fun navigate(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
