/*
 * Draws hourly AQI as a row of tappable bars whose width grows with the number of hours.
 * setAqiHourData resets the data, the selection and the last label, then asks for layout and
 * drawing. A tap maps its x to a bar. select updates the selection, fires the label listener only
 * when the label changes, and always tells the index listener. onDraw picks the scale again from
 * the current maximum on every draw.
 */
package com.lanberia.library_weather.weather.widget.aqi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanberia.library_weather.weather.data.aqi.AqiHourData

/**
 * One bar per hour, coloured by its AQI level, on a 0–300 scale (0–500 once an hour reaches 300),
 * with the hour under it and room for a value above. Tapping a bar selects it; the selected bar shows its value.
 */
class AqiHourView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnIndexSelectedListener {
        fun onIndexSelected(index: Int, count: Int, smoothScroll: Boolean)
    }

    interface OnSelectedIndexScrollChangeListener {
        fun onSelectedIndexScrollChange(index: Int, data: AqiHourData)
    }

    private val density = resources.displayMetrics.density
    private val step = 40 * density
    private val labelHeight = 24 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11 * density
        textAlign = Paint.Align.CENTER
    }
    private var indexListener: OnIndexSelectedListener? = null
    var selectedIndexListener: OnSelectedIndexScrollChangeListener? = null
    val hourList = ArrayList<AqiHourData>()

    /** The width of all the bars, wider than the screen when there are many hours. */
    var mWidth = 0
    var selectedIndex = 0
    var lastLabel: String? = null

    fun setOnIndexSelectedListener(listener: OnIndexSelectedListener?) {
        indexListener = listener
    }

    fun setOnSelectedIndexScrollChangeListener(listener: OnSelectedIndexScrollChangeListener?) {
        selectedIndexListener = listener
    }

    fun setAqiHourData(list: List<AqiHourData>?) {
        hourList.clear()
        list?.let { hourList.addAll(it) }
        // Width is the hour count times 40 dp; onMeasure uses it whatever the parent offers, and
        // an empty list measures 0 wide.
        mWidth = (hourList.size * step).toInt()
        selectedIndex = 0
        // Starting lastLabel at the first label means selecting bar 0 right after new data does
        // not fire the label listener.
        lastLabel = hourList.firstOrNull()?.label
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(mWidth, getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // x divided by the 40 dp step gives the bar: at density 2 a step is 80 px, so x = 170
            // selects bar 2. Taps past the last bar are ignored.
            val index = (event.x / step).toInt()
            if (index in hourList.indices) select(index)
        }
        // Returning true for every event keeps the gesture coming, so ACTION_UP arrives; only the
        // up event selects.
        return true
    }

    private fun select(index: Int) {
        selectedIndex = index
        val hour = hourList[index]
        if (hour.label != lastLabel) {
            lastLabel = hour.label
            selectedIndexListener?.onSelectedIndexScrollChange(index, hour)
        }
        invalidate()
        indexListener?.onIndexSelected(index, hourList.size, true)
    }

    override fun onDraw(canvas: Canvas) {
        // The scale tops out at 300 unless some hour reaches 300, then at 500; an empty list uses
        // 300.
        val top = if ((hourList.maxOfOrNull { it.aqi } ?: 0f) < 300) 300f else 500f
        val bottom = height - labelHeight
        hourList.forEachIndexed { i, hour ->
            val x = i * step + step / 2
            // Bars span from labelHeight down to height minus labelHeight. With top 300, an AQI of
            // 150 reaches halfway, and values outside 0 to top are clamped.
            val barTop = labelHeight + (bottom - labelHeight) * (1 - hour.aqi.coerceIn(0f, top) / top)
            paint.color = levelColor(hour.aqi)
            // Alpha is set after color because setting the colour replaces alpha; the later DKGRAY
            // likewise gives the text full alpha.
            paint.alpha = if (i == selectedIndex) 255 else 140
            canvas.drawRect(x - step / 4, barTop, x + step / 4, bottom, paint)
            paint.color = Color.DKGRAY
            canvas.drawText(hour.label ?: "", x, height - labelHeight / 3, paint)
            if (i == selectedIndex) canvas.drawText(hour.aqi.toInt().toString(), x, barTop - 2 * density, paint)
        }
    }

    /**
     * Bands end at 50, 100, 150, 200 and 300, each inclusive; anything above 300 takes the last
     * colour.
     */
    private fun levelColor(aqi: Float) = when {
        aqi <= 50 -> 0xFF3FB950.toInt()
        aqi <= 100 -> 0xFFD4A72C.toInt()
        aqi <= 150 -> 0xFFE3872D.toInt()
        aqi <= 200 -> 0xFFD1453B.toInt()
        aqi <= 300 -> 0xFF8E3A80.toInt()
        else -> 0xFF6E2B2B.toInt()
    }
}
