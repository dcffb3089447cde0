package com.lanberia.library_weather.navigation

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.lanberia.jimiweather.MainActivity

/**
 * Opens the app's main screen: from an activity, or from a notification or widget tap.
 */
interface Navigator {
    fun navigate(activity: Activity)

    fun createPendingIntent(context: Context?, from: String): PendingIntent?
}

/**
 * Opens MainActivity, with the tap's origin in the extra "from".
 */
class DefaultNavigator : Navigator {
    override fun navigate(activity: Activity) {
        activity.startActivity(intent(activity, null).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    override fun createPendingIntent(context: Context?, from: String): PendingIntent? {
        context ?: return null
        return PendingIntent.getActivity(context, from.hashCode(), intent(context, from).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun intent(context: Context, from: String?) =
        Intent(context, MainActivity::class.java).putExtra("from", from)
}
