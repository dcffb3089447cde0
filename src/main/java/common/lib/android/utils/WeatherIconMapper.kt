/*
 * Maps AQI values to rounded coloured badges and weather codes to drawable ids, and reads the
 * screen width from the system's display metrics.
 */
package common.lib.android.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.lanberia.library_weather.R

/**
 * Weather icons by weather code, AQI badges by AQI level, and the screen width.
 */
object WeatherIconMapper {
    /**
     * Six colours, indexed by the level computed in getAqiBackgroundWithRadius.
     */
    private val aqiColors = intArrayOf(0xFF4CAF50.toInt(), 0xFFFFC107.toInt(), 0xFFFF9800.toInt(),
        0xFFF44336.toInt(), 0xFF9C27B0.toInt(), 0xFF7E0023.toInt())

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getAqiBackground(aqi: Float): Drawable = getAqiBackgroundWithRadius(aqi, 8f)

    /** 0–50 优, 51–100 良, 101–150, 151–200, 201–300, above 300: one colour each. */
    fun getAqiBackgroundWithRadius(aqi: Float, radius: Float): Drawable = GradientDrawable().apply {
        // Bounds are inclusive and checked in order. For example, 120 fails the first two tests
        // and gives level 2; 300.5 gives level 5. NaN fails every comparison and also lands on 5.
        val level = when {
            aqi <= 50 -> 0
            aqi <= 100 -> 1
            aqi <= 150 -> 2
            aqi <= 200 -> 3
            aqi <= 300 -> 4
            else -> 5
        }
        setColor(aqiColors[level])
        cornerRadius = radius
    }

    /**
     * Codes outside 0..18, negative ones included, fall to the fog icon; 19 gives fog and 14 gives
     * rain.
     */
    fun getWeatherIcon(code: Int): Int = when (code) {
        in 0..2 -> R.drawable.weather_ic_sunny
        in 3..5 -> R.drawable.weather_ic_cloudy
        in 6..14 -> R.drawable.weather_ic_rain
        in 15..18 -> R.drawable.weather_ic_snow
        else -> R.drawable.weather_ic_fog
    }
}
