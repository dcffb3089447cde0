/*
 * Shows a static widget tutorial screen. It inflates the layout first, then tints the status bar
 * white with dark icons through ImmersionBar, and closes itself when the title bar's left button
 * is tapped.
 */
package com.lanberia.library_weather.appwidget

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R

/**
 * 桌面小部件教程页面
 */
class AppWidgetCourseActivity : BaseActivity() {

    private var titleBar: TitleBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_widget_course)
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        // The title bar can only be found after setContentView has inflated the layout.
        titleBar = findViewById(R.id.title_bar_app_widget_course)
        titleBar?.setLeftButtonClickListener(object: TitleBar.LeftButtonClickListener{
            override fun onClick() {
                finish()
            }
        })
    }

}
