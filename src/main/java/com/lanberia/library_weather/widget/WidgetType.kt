package com.lanberia.library_weather.widget

import com.lanberia.library_weather.R

/** The app's desktop widgets as the widget list shows them: a name and a preview picture. */
enum class WidgetType(val title: Int, val preview: Int) {
    WEATHER_41(R.string.wlist_weather_41, R.drawable.wlist_preview_weather_41),
    WEATHER_42(R.string.wlist_weather_42, R.drawable.wlist_preview_weather_42),
    LUNAR_42(R.string.wlist_lunar_42, R.drawable.wlist_preview_lunar_42),
    SOLAR_42(R.string.wlist_solar_42, R.drawable.wlist_preview_solar_42),
    LUNAR_22(R.string.wlist_lunar_22, R.drawable.wlist_preview_lunar_22),
    CHONG_SHA(R.string.wlist_chong_sha, R.drawable.wlist_preview_chong_sha)
}
