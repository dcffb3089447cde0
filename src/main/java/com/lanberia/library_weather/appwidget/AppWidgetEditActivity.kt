/*
 * Lets the user pick a background color and opacity for the home-screen weather widget and preview
 * them before saving. onCreate fills a sample widget from the weather JSON cached in MMKV for the
 * current area. It then restores the last saved color and alpha and draws the preview through
 * updatePreview. The four swatches change selectedColor and redraw using the seek bar's current
 * progress as alpha. Confirm writes alpha and color back to MMKV under the same keys onCreate
 * reads, hands the area and weather to WidgetSaver.update and closes, while cancel closes without
 * writing anything.
 */
package com.lanberia.library_weather.appwidget

import android.Manifest
import android.app.WallpaperManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import common.lib.android.utils.WeatherIconMapper
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.widget.WidgetBackClickListener
import app.common.weather.widget.WidgetBackground
import com.lanberia.library_weather.widget.WidgetSeekBarListener
import com.app.weather.widget.store.WidgetSaver
import com.tencent.mmkv.MMKV

/**
 * 桌面小部件编辑页面
 */
class AppWidgetEditActivity : BaseActivity() {

    private var titleBar: TitleBar? = null
    private var backgroundLayout: RelativeLayout? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var alphaSeekBar: SeekBar? = null
    private var alphaText: TextView? = null
    private var previewImage: ImageView? = null

    private var colorLayout1: LinearLayout? = null
    private var colorLayout2: LinearLayout? = null
    private var colorLayout3: LinearLayout? = null
    private var colorLayout4: LinearLayout? = null

    /**
     * Hex color string passed to Color.parseColor; onCreate replaces it with the saved value or
     * "#000000", and the swatch clicks replace it later.
     */
    var selectedColor: String = ""
    /**
     * Opacity in the same units as the seek bar progress, shown as a whole-number percentage; the
     * initial 40 is always overwritten in onCreate.
     */
    private var alpha: Float = 40.0f

    private var weatherText: TextView? = null
    private var weatherTempText: TextView? = null
    private var weatherIcon: ImageView? = null
    private var cityText: TextView? = null

    /**
     * Current area and its cached weather. Each stays null when no area is set or no cache entry
     * exists, and both go unchanged to WidgetSaver.update on confirm.
     */
    private var area: AreaEntity? = null
    private var weatherData: DTOWidgetAndNotificationWeather? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_widget_edit)
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        titleBar = findViewById(R.id.title_bar_app_widget_edit)
        backgroundLayout = findViewById(R.id.rel_app_bg)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        alphaSeekBar = findViewById(R.id.seek_alpha)
        alphaText = findViewById(R.id.tv_alpha)
        colorLayout1 = findViewById(R.id.view_color_1)
        colorLayout2 = findViewById(R.id.view_color_2)
        colorLayout3 = findViewById(R.id.view_color_3)
        colorLayout4 = findViewById(R.id.view_color_4)
        weatherText = findViewById(R.id.tv_weather)
        weatherTempText = findViewById(R.id.tv_weather_temp)
        weatherIcon = findViewById(R.id.img_weather)
        cityText = findViewById(R.id.tv_city)
        previewImage = findViewById(R.id.img_bg)

        area = CityRepository.getCurrentArea()
        val areaFullName = area?.areaFullName
        if (areaFullName != null) {
            // The key is the area's full name plus a fixed suffix, so each area keeps its own
            // cached JSON; for example, a full name "A" reads key
            // "A_cache_key_weather_notification_widget".
            val cacheKey = areaFullName + "_cache_key_weather_notification_widget"
            // A failing MMKV read is logged and treated like a missing entry, which leaves
            // weatherData null.
            val json: String? = try {
                MMKV.defaultMMKV().decodeString(cacheKey, null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Only non-empty JSON is handed to JsonUtils for parsing.
            if (!json.isNullOrEmpty()) {
                weatherData = JsonUtils.fromJson(json, DTOWidgetAndNotificationWeather::class.java)
            }
        }

        val weatherToday = weatherData?.weatherToday
        // Without cached weather, the sample text, temperature and icon keep whatever the layout
        // defines.
        if (weatherToday != null) {
            weatherText?.text = weatherToday.weatherText
            val sb = StringBuilder()
            // Both temperatures are truncated to Int and joined with a tilde; for example, low
            // 12.7 and high 20.3 give "12~20".
            sb.append(weatherToday.tempLow.toInt()).append("~").append(weatherToday.tempHigh.toInt()).append("")
            weatherTempText?.text = sb.toString()
            val weatherIconResId = WeatherIconMapper.getWeatherIcon(weatherToday.weatherCode)
            weatherIcon?.setImageResource(weatherIconResId)
        }
        val areaName = area?.areaName
        if (areaName != null) {
            cityText?.text = areaName
        }

        // A missing color key yields "#000000", and a failed read yields null, which the elvis
        // below also turns into "#000000".
        val savedColor: String? = try {
            MMKV.defaultMMKV().decodeString("cache_key_weather_app_widget_color", "#000000")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        selectedColor = savedColor ?: "#000000"
        // A missing alpha key gives 60, but a read that throws gives 0.
        alpha = try {
            MMKV.defaultMMKV().decodeFloat("cache_key_weather_app_widget_alpha", 60.0f)
        } catch (e: Exception) {
            e.printStackTrace()
            0.0f
        }
        // The label shows the truncated alpha with a percent sign, for example 60.0 becomes "60%",
        // and the seek bar is moved to the same integer.
        alphaText?.text = StringBuilder()
            .append(alpha.toInt())
            .append('%')
            .toString()
        alphaSeekBar?.progress = alpha.toInt()

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored color has to be a valid color string.
        updatePreview(Color.parseColor(selectedColor), alpha)

        //设置默认背景
        try {
            //有壁纸读取权限
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val wallpaperManager = WallpaperManager.getInstance(this)
                val wallpaperDrawable = wallpaperManager.drawable
                backgroundLayout?.background = wallpaperDrawable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Back and seek bar handling live in separate listener classes, each constructed with this
        // activity.
        titleBar?.setLeftButtonClickListener(WidgetBackClickListener(this))

        cancelView?.setOnClickListener { onCancelClick(it) }

        confirmView?.setOnClickListener { onConfirmClick(it) }

        alphaSeekBar?.setOnSeekBarChangeListener(WidgetSeekBarListener(this))

        colorLayout1?.setOnClickListener { onColor1Click(it) }

        colorLayout2?.setOnClickListener { onColor2Click(it) }

        colorLayout3?.setOnClickListener { onColor3Click(it) }

        colorLayout4?.setOnClickListener { onColor4Click(it) }
    }

    /**
     * Builds a fresh background drawable from an ARGB color int and the alpha value, then sets it
     * on the preview image; it is public, so code holding the activity can call it.
     */
    fun updatePreview(color: Int, alpha: Float) {
        val previewBg = WidgetBackground.createDrawable(color, alpha)
        previewImage?.setImageDrawable(previewBg)
    }

    /**
     * Each swatch handler sets one fixed hex color and redraws with the seek bar's current
     * progress, or 50 if the seek bar was not found. Nothing is persisted until confirm.
     */
    fun onColor1Click(view: View){
        this.selectedColor = "#000000"
        updatePreview(Color.parseColor(selectedColor), this.alphaSeekBar?.progress?.toFloat() ?: 50.0f)
    }

    fun onColor2Click(view: View){
        this.selectedColor = "#ffa631"
        updatePreview(Color.parseColor(selectedColor), this.alphaSeekBar?.progress?.toFloat() ?: 50.0f)
    }

    fun onColor3Click(view: View){
        this.selectedColor = "#40de5a"
        updatePreview(Color.parseColor(selectedColor), this.alphaSeekBar?.progress?.toFloat() ?: 50.0f)
    }

    fun onColor4Click(view: View){
        this.selectedColor = "#4b5cc4"
        updatePreview(Color.parseColor(selectedColor), this.alphaSeekBar?.progress?.toFloat() ?: 50.0f)
    }

    fun onCancelClick(view: View) {
        finish()
    }

    /**
     * Reads alpha from the seek bar, not from the alpha field, falling back to 50. It and the
     * selected color are stored under the keys onCreate reads, so reopening the editor shows these
     * values.
     */
    fun onConfirmClick(view: View) {
        val alpha = this.alphaSeekBar?.progress?.toFloat() ?: 50.0f
        MMKV.defaultMMKV().encode("cache_key_weather_app_widget_alpha", alpha)
        val color: String? = this.selectedColor
        val mmkv = MMKV.defaultMMKV()
        if (color != null) {
            mmkv.encode("cache_key_weather_app_widget_color", color)
        } else {
            mmkv.remove("cache_key_weather_app_widget_color")
        }
        // The area and weather loaded in onCreate are passed as they are and may be null; the
        // activity finishes only after the update call returns.
        WidgetSaver.update(area, this.weatherData)
        finish()
    }

}
