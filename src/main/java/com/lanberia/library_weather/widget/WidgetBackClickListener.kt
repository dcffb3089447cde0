package com.lanberia.library_weather.widget

import android.app.Activity
import com.lanberia.library_ui.app.TitleBar

/** The style editor's title-bar back button: leaves without saving. */
class WidgetBackClickListener(private val activity: Activity) : TitleBar.LeftButtonClickListener {
    override fun onClick() {
        activity.finish()
    }
}
