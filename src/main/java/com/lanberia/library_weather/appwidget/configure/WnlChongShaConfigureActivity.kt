/*
 * Previews a one-row almanac widget that shows today's clash and sha direction and the lunar month
 * and day, on a background built from the chosen color and alpha. createPreviewView keeps the
 * binding that the other overrides write to. refreshWeatherContent converts the current local time
 * into a lunar date with the lunar calendar library's Solar class and fills two text views from
 * it.
 */
package com.lanberia.library_weather.appwidget.configure

import android.os.Bundle
import android.view.View
import com.lanberia.library_weather.databinding.WidgetWnlChongsha41Binding
import app.common.weather.widget.WidgetBackground
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * 万年历 冲煞项信息小组件配置
 */
class WnlChongShaConfigureActivity : BaseConfigureActivity() {

    /** 万年历 冲煞项小组件的布局 */
    var chongShaBinding: WidgetWnlChongsha41Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the llInColor row of the base layout for this widget; the safe call does nothing
        // if binding is null.
        binding?.llInColor?.visibility = View.GONE
    }

    override fun createPreviewView(): View {
        chongShaBinding = WidgetWnlChongsha41Binding.inflate(layoutInflater)
        return chongShaBinding!!.root
    }

    override fun applyColorAndAlpha(color: Int, alpha: Float) {
        chongShaBinding?.imgBg?.setImageDrawable(WidgetBackground.createDrawable(color, alpha))
    }

    override fun refreshWeatherContent() {
        // Calendar.MONTH counts from zero, so the +1 gives the 1 to 12 month that Solar.fromYmdHms
        // takes; March is 2 and becomes 3.
        val lunar = Calendar.getInstance()?.let { cu ->
            Solar.fromYmdHms(
                cu.get(Calendar.YEAR),
                cu.get(Calendar.MONTH) + 1,
                cu.get(Calendar.DATE),
                cu.get(Calendar.HOUR_OF_DAY),
                cu.get(Calendar.MINUTE),
                cu.get(Calendar.SECOND)
            ).lunar
        } ?: Calendar.getInstance().run {
            Solar.fromYmdHms(
                this.get(Calendar.YEAR),
                this.get(Calendar.MONTH) + 1,
                this.get(Calendar.DATE),
                this.get(Calendar.HOUR_OF_DAY),
                this.get(Calendar.MINUTE),
                this.get(Calendar.SECOND)
            ).lunar
        }

        // The sha direction is read once because the sentence below uses it twice.
        val sha = lunar.daySha
        ("本日对属" + lunar.dayChongShengXiao + "的人不太有利、煞神方位在" + sha + "，向" + sha + "行事要小心").let {
            chongShaBinding?.tvChongsha?.text = it
        }
        ("${lunar.monthInChinese}月${lunar.dayInChinese}").let {
            // Joins the Chinese month name, the character 月, and the Chinese day name into one
            // label.
            chongShaBinding?.tvLunar?.text = it
        }
    }
}
