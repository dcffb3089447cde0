/*
 * Fills a weather widget instance. The base-class constructor inflates the layout and wires the
 * clicks: most views open the navigator's intent, and the two voice views start the speech
 * service. bindWeatherData writes current conditions, a place name, the voice-button state and a
 * background bitmap into remoteViews, then sends them to one widget id. Background colour and
 * alpha are read from MMKV under keys that end in the widget id, so each placed instance can
 * differ. A failure while building the background only drops the background; the update is still
 * sent.
 */
package app.widget.almanac

import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.view.View
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV
import app.startup.AppBase
import common.lib.android.utils.WeatherIconMapper
import com.lanberia.library_weather.R
import app.common.weather.widget.WidgetBackground
import com.app.weather.voice.AppSettings

/**
 * 天气小组件
 */
class Weather41Widget(context: Context) : WidgetBase(context) {
    override fun getLayoutId(): Int {
        return R.layout.widget_weather_41
    }

    override fun getComponentName(context: Context): ComponentName? {
        return ComponentName(context, WeatherWidget41Provider::class.java)
    }

    /**
     * If the navigator gives no intent, the weather views stay unclickable, but the voice views
     * are still wired.
     */
    override fun bindClickEvents() {
        remoteViews?.let { views ->
            createPendingIntent(context, "from_widget")?.let { pendingIntent ->
                views.run {
                    setOnClickPendingIntent(R.id.img_weather, pendingIntent)
                    setOnClickPendingIntent(R.id.tv_weather, pendingIntent)
                    setOnClickPendingIntent(R.id.tv_weather_temp, pendingIntent)
                    setOnClickPendingIntent(R.id.tv_weather_city, pendingIntent)
                    setOnClickPendingIntent(R.id.tv_time, pendingIntent)
                    setOnClickPendingIntent(R.id.tv_date, pendingIntent)
                    setOnClickPendingIntent(R.id.img_refresh, pendingIntent)
                }
            }
            // 语音合成-特殊
            createServiceIntent(context ?: return).let {
                views.setOnClickPendingIntent(R.id.rel_voice_anim, it)
                views.setOnClickPendingIntent(R.id.rel_voice, it)
            }
        }
    }

    /**
     * 绑定Widget的天气数据
     */
    fun bindWeatherData(
        appWidgetId: Int,
        areaEntity: AreaEntity?,
        dtoWeather: DTOWidgetAndNotificationWeather?
    ) {
        val isVoiceAnimating = AppSettings.isVoiceAnimating
        dtoWeather?.weatherRealTime?.let { weatherRealTime ->
            // 天气现象
            if (!weatherRealTime.weatherText.isNullOrEmpty()) {
                remoteViews?.setTextViewText(R.id.tv_weather, weatherRealTime.weatherText)
            }
            // 天气温度
            remoteViews?.setTextViewText(
                R.id.tv_weather_temp,
                StringBuilder().apply {
                    append(weatherRealTime.temperature.toInt())
                    append("\u00b0")
                }.toString()
            )
            // 天气图标
            val resId = WeatherIconMapper.getWeatherIcon(weatherRealTime.weatherCode)
            // A failure here is only logged, so the place name, voice state and background still
            // get bound.
            try {
                remoteViews?.setImageViewResource(R.id.img_weather, resId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The place name falls back from direction to city to areaName. Each let yields Unit, so
        // ?: moves on only when the previous takeIf rejected its value, or when remoteViews is
        // null. For example, if direction is empty and city is set, the city is shown; a blank but
        // non-empty string still counts as set.
        areaEntity?.takeIf {
            !it.direction.isNullOrEmpty()
        }?.let {
            remoteViews?.setTextViewText(R.id.tv_weather_city, it.direction)
        }
            ?: areaEntity?.takeIf {
                !it.city.isNullOrEmpty()
            }?.let {
                remoteViews?.setTextViewText(R.id.tv_weather_city, it.city)
            }
            ?: areaEntity?.takeIf {
                !it.areaName.isNullOrEmpty()
            }
                ?.let { remoteViews?.setTextViewText(R.id.tv_weather_city, it.areaName) }
        // 正在播放语音
        if (isVoiceAnimating) {
            // Exactly one of the two voice views is visible: the animated one while speech is
            // playing, the static button otherwise.
            remoteViews?.setViewVisibility(R.id.rel_voice_anim, View.VISIBLE)
            remoteViews?.setViewVisibility(R.id.rel_voice, View.GONE)
        } else {
            remoteViews?.setViewVisibility(R.id.rel_voice_anim, View.GONE)
            remoteViews?.setViewVisibility(R.id.rel_voice, View.VISIBLE)
        }
        try {
            // The widget id is appended to the key, so id 12 reads
            // cache_key_weather_app_widget_alpha12. A missing key gives 60, and a read error gives
            // 0.
            val alpha = try {
                MMKV.defaultMMKV().decodeFloat(
                    "cache_key_weather_app_widget_alpha" + appWidgetId,
                    60.0f
                )
            } catch (e: Exception) {
                e.printStackTrace()
                0.0f
            }
            // A missing key gives black, and an error gives null, which also falls back to black
            // below. A malformed stored string makes Color.parseColor throw; the outer catch
            // absorbs that and skips only the background.
            val color = try {
                MMKV.defaultMMKV().decodeString(
                    "cache_key_weather_app_widget_color" + appWidgetId,
                    "#000000"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val backgroundDrawable = WidgetBackground.createDrawable(
                Color.parseColor(color ?: "#000000"), alpha
            )
            // dp 转 px,无法取得屏幕密度时按 3 倍计算
            val widthDp = 294f
            val widthPx = if (widthDp == 0f) {
                0f
            } else {
                // Converts dp to px as density × dp + 0.5, which toInt later truncates, giving
                // round-to-nearest. With density 2.75 this is 808.5 + 0.5 = 809 px. With no app
                // instance or a zero density the factor is 3, giving 882 px.
                AppBase.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    (if (density == 0f) widthDp * 3f else density * widthDp) + 0.5f
                } ?: (widthDp * 3f + 0.5f)
            }
            val heightDp = 110f
            val heightPx = if (heightDp == 0f) {
                0f
            } else {
                // The same rule applies to 110 dp: density 2.75 gives 303 px, and the fallback
                // factor 3 gives 330 px.
                AppBase.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    if (density == 0f) heightDp * 3f + 0.5f else density * heightDp + 0.5f
                } ?: (heightDp * 3f + 0.5f)
            }
            // The bitmap is always drawn at 294 × 110 dp, whatever size the widget actually has.
            val bitmap = createBitmap(
                backgroundDrawable,
                widthPx.toInt(),
                heightPx.toInt()
            )
            remoteViews?.setImageViewBitmap(R.id.img_bg, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 更新
        updateWidget(appWidgetId)
    }

}
