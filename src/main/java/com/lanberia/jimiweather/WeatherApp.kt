package com.lanberia.jimiweather

import app.startup.AppBase
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The manifest's application: all start-up work is in AppBase. Every refresh layout gets the
 * classics footer, without which the kernel never loads more.
 */
class WeatherApp : AppBase() {
    override fun onCreate() {
        super.onCreate()
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
