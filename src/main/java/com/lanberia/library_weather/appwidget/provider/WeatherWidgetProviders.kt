/*
 * Two widget providers that, on each system update, read the current city and its cached weather
 * once. They then render every placed widget id through the matching widget class.
 */
package com.lanberia.library_weather.appwidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.widget.almanac.Weather41Widget
import app.widget.almanac.Weather42Widget
import com.app.weather.widget.store.WidgetSaver
import com.lanberia.library_weather.weather.city.manager.CityRepository

/** Weather 4x1: the current city's cached weather. */
class WeatherWidget41Provider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val area = CityRepository.getCurrentArea()
        // The weather is loaded once and shared by all ids in this update. The widget shows
        // whatever WidgetSaver returns for this area.
        val weather = WidgetSaver.load(area)
        appWidgetIds.forEach { Weather41Widget(context).bindWeatherData(it, area, weather) }
    }
}

/** Weather 4x2: the current city's cached weather and the next three days. */
class WeatherWidget42Provider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val area = CityRepository.getCurrentArea()
        // Same flow as the 4x1 provider, differing only in the widget class that renders.
        val weather = WidgetSaver.load(area)
        appWidgetIds.forEach { Weather42Widget(context).bindWeatherData(it, area, weather) }
    }
}
