/*
 * Screen that shows the explanation layout for menstruation records under an immersive status bar
 * coloured wnl_app_red with light status-bar text. Its only behaviour is that the title bar's left
 * button closes the activity.
 */
package com.lanberia.library_weather.wnl.module.menstruation.ui

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar

import com.lanberia.library_weather.R

/**
 * 月经记录-说明页
 */
class MenstruationDescActivity : BaseActivity() {

    var titleBar: TitleBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menstruation_desc)

        // 沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.wnl_status_bar_view))
            .statusBarDarkFont(false)
            .statusBarColor(R.color.wnl_app_red)
            .init()

        //标题栏
        titleBar = findViewById(R.id.title_bar_menstruation_desc)
        // With ?., if the layout has no view with this id, titleBar is null, no click listener is
        // attached, and the title bar gives no way back.
        titleBar?.setLeftButtonClickListener(object : TitleBar.LeftButtonClickListener {
            override fun onClick() {
                finish()
            }
        })

    }
}
