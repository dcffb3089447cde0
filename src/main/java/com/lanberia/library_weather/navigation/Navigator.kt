package com.lanberia.library_weather.navigation

import android.app.Activity

fun interface Navigator {
    fun navigate(activity: Activity)
}
