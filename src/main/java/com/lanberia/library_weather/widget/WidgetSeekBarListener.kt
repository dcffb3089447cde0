package com.lanberia.library_weather.widget

import android.graphics.Color
import android.widget.SeekBar
import android.widget.TextView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.AppWidgetEditActivity

/** The style editor's alpha bar: shows the percent and redraws the preview in the chosen colour. */
class WidgetSeekBarListener(private val activity: AppWidgetEditActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.findViewById<TextView>(R.id.tv_alpha)?.text = "$progress%"
        activity.updatePreview(Color.parseColor(activity.selectedColor), progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
