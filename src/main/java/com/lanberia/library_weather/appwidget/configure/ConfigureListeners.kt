package com.lanberia.library_weather.appwidget.configure

import android.graphics.Color
import android.widget.SeekBar
import com.lanberia.library_ui.app.TitleBar

/** The title bar's back button cancels the configuration. */
class CancelClickListener(private val activity: BaseConfigureActivity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.cancelFromTitleBar(activity)
}

/** The alpha bar shows its percent and recolours the preview with the chosen colour. */
class AlphaSeekListener(private val activity: BaseConfigureActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.binding?.tvAlpha?.text = "$progress%"
        activity.applyColorAndAlpha(Color.parseColor(activity.selectedColor), progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
