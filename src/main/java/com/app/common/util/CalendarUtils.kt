package com.app.common.util

import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Status-bar setup and date text shared by the pray and notepad screens. */
object CalendarUtils {
    /** Colours the status bar (a colour resource), sets its font dark or light, and applies it. */
    @JvmStatic
    fun initStatusBar(bar: ImmersionBar, color: Int, darkFont: Boolean, alpha: Float) {
        bar.statusBarColor(color).statusBarDarkFont(darkFont, alpha).init()
    }

    @JvmStatic
    fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)
}
