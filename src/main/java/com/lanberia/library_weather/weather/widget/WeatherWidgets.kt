/*
 * Small views for the weather tab that are fed data from outside and keep only what they last got.
 * HourWeatherView and WarningView drop all their children and rebuild one TextView per item on
 * every call. RainMinuteChart stores its data and redraws, scaling bars to the largest value.
 * WeatherViewPager and CustomScrollView only change how touch and scroll reach their host.
 */
package com.lanberia.library_weather.weather.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import common.lib.android.utils.WeatherIconMapper
import com.lanberia.library_weather.databinding.ViewWeatherTabBgBinding
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

/** A horizontal scroll view that tells its listener every scroll offset. */
class CustomScrollView(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    interface OnScrollChangedListener {
        fun onScrollChanged(scrollX: Int, scrollY: Int)
    }

    private var listener: OnScrollChangedListener? = null

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passes on only the new offsets, after the base class has handled the change.
        listener?.onScrollChanged(l, t)
    }
}

/** The city pager; swiping can be turned off while a page's list is collapsed. */
class WeatherViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var enableScroller = true

    fun setEnableScroller(enable: Boolean) {
        enableScroller = enable
    }

    /**
     * While disabled, both methods return false without calling the base class, so the pager
     * neither intercepts nor handles touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = enableScroller && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = enableScroller && super.onTouchEvent(ev)
}

/** The weather tab's background: a picture or a Lottie animation, and what it last showed. */
class WeatherTabBgView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var binding: ViewWeatherTabBgBinding? = ViewWeatherTabBgBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * All three start at -1, which matches neither style value the style screen stores.
     */
    var style = -1
    var weatherCode = -1
    var nightFlag = -1
}

/** The coming hours, one column each: time, icon, weather and temperature. */
class HourWeatherView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var parentScrollX = 0
        private set

    /**
     * Only stores the value; nothing in this class reads it.
     */
    fun setParentScrollX(scrollX: Int) {
        parentScrollX = scrollX
    }

    fun setHourData(hours: List<DTOWeather.DTOWeatherHour>) {
        removeAllViews()
        hours.forEach { hour ->
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setPadding(16, 8, 16, 8)
                // toInt truncates toward zero, so 23.7 shows as 23 and -0.5 as 0; a null time or
                // text prints as the word null.
                text = "${hour.time}\n${hour.weatherText}\n${hour.temperature.toInt()}°"
                setCompoundDrawablesWithIntrinsicBounds(0, WeatherIconMapper.getWeatherIcon(hour.weatherCode), 0, 0)
            })
        }
    }
}

/** Bars of the rain expected minute by minute over the next two hours. */
class RainMinuteChart(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.WHITE }
    private var values: List<Float> = emptyList()
    private var levels: List<Float> = emptyList()

    fun setRainData(precipitation: List<Float>?, probability: List<Float>?, levels: List<Float>) {
        // Precipitation wins over probability; with neither, the chart has no bars.
        values = precipitation ?: probability ?: emptyList()
        this.levels = levels
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The levels join the values in the maximum, so a level above every value shrinks the
        // bars. Values up to 2 with levels 0.5 and 4 give a maximum of 4, and a bar of 2 reaches
        // half the height. With no values or no positive maximum, nothing is drawn.
        val max = (values + levels).maxOrNull()?.takeIf { it > 0 } ?: return
        val w = width.toFloat() / values.size.coerceAtLeast(1)
        // Each bar fills 80% of its slot from the left, leaving a gap before the next.
        values.forEachIndexed { i, v -> canvas.drawRect(i * w, height * (1 - v / max), (i + 0.8f) * w, height.toFloat(), paint) }
    }
}

/** The weather warnings in force, one line each. */
class WarningView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setWarnings(warnings: List<DTOWeather.DTOWarning>?) {
        removeAllViews()
        warnings?.forEach { warning ->
            addView(TextView(context).apply {
                setTextColor(Color.WHITE)
                text = "${warning.title ?: ""} ${warning.level ?: ""}"
            })
        }
    }
}
