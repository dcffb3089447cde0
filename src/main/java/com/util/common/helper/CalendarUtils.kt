package com.util.common.helper

import android.content.Context
import android.content.Intent

object CalendarUtils {
    /** An Intent for the screen with one string extra. */
    @JvmStatic
    fun createIntent(context: Context, screen: Class<*>, key: String, value: String?): Intent =
        Intent(context, screen).putExtra(key, value)
}
