package com.lanberia.library_weather.wnl.module.dream

import android.app.Activity
import com.lanberia.library_ui.app.TitleBar

/** The title bar's back button: closes the page. */
class LeftClickListener(private val activity: Activity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}
