/*
 * On a system update, renders Lunar22Widget once. An empty id array skips rendering entirely, and
 * the ids are never passed on.
 */
package com.lanberia.library_weather.appwidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.widget.almanac.Lunar22Widget

class WnlLunar22Provider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // the widget pushes to every placed copy at once
        if (appWidgetIds.isNotEmpty()) Lunar22Widget(context).bindLunarData()
    }
}
