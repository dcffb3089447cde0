/*
 * Shows today's lunar month and day and a sentence naming the day's clash zodiac and sha
 * direction, then draws a tinted background bitmap. The class gives WidgetBase its layout and
 * provider component. updateContent writes into remoteViews and then calls updateWidget for the
 * caller's widget id. Colour and alpha are read per widget from MMKV keys ending in that id.
 */
package app.widget.almanac

import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import app.startup.AppBase
import com.lanberia.library_weather.R
import app.common.weather.widget.WidgetBackground
import app.common.base.util.CalendarUtils
import com.lanberia.library_weather.appwidget.provider.WnlChongSha41Provider
import com.tencent.mmkv.MMKV
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * 日历挂件41
 */
class ChongShaWidget(context: Context) : WidgetBase(context) {
    override fun getLayoutId() = R.layout.widget_wnl_chongsha_41

    override fun getComponentName(context: Context): ComponentName {
        return ComponentName(context, WnlChongSha41Provider::class.java)
    }

    override fun bindClickEvents() {
        remoteViews?.let {
            // If remoteViews or the pending intent is null, no click handler is set. Otherwise the
            // root and the refresh icon share one intent.
            createPendingIntent(context, "from_widget")?.let { pendingIntent ->
                it.setOnClickPendingIntent(R.id.root_view, pendingIntent)
                it.setOnClickPendingIntent(R.id.img_refresh, pendingIntent)
            }
        }
    }

    /**
     * 更新冲煞
     */
    fun updateContent(appWidgetId: Int) {
        //农历数据
        val lunarDate = Calendar.getInstance()?.let {
            // Calendar.MONTH counts from zero, so adding 1 gives the 1..12 month that Solar
            // expects.
            Lunar(Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]))
        } ?: Calendar.getInstance().let {
            CalendarUtils.toLunar(
                Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]),
                "let {\n            val cu\u2026        ).lunar\n        }"
            )
        }

        //冲煞方位
        val shengxiao = lunarDate.daySha
        val chongSha = "本日对属${lunarDate.dayChongShengXiao}的人不太有利、煞神方位在$shengxiao，向${shengxiao}行事要小心"
        remoteViews?.setTextViewText(R.id.tv_chongsha, chongSha)

        //农历月份
        val lunarMonthDay = lunarDate.monthInChinese + "月" + lunarDate.dayInChinese
        remoteViews?.setTextViewText(R.id.tv_lunar, lunarMonthDay)

        //背景颜色
        try {
            val alpha = try {
                // Alpha defaults to 60 when no value was ever saved. If MMKV throws, including a
                // null default instance failing the !! check, alpha becomes 0 instead.
                MMKV.defaultMMKV()!!.decodeFloat("cache_key_weather_app_widget_alpha$appWidgetId", 60f)
            } catch (e: Exception) {
                e.printStackTrace()
                0f
            }
            val widgetColor = try {
                // An exception here yields null, which is later turned into black, the same as the
                // unsaved default.
                MMKV.defaultMMKV()!!.decodeString("cache_key_weather_app_widget_color$appWidgetId", "#000000")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val context = AppBase.instance
            val dm = context?.resources?.displayMetrics
            var width: Float? = null
            var height: Float? = null
            dm?.let {
                // A zero density skips the pixel calculation, so the code below falls back to a
                // factor of 3.
                if (it.density != 0f) {
                    width = 294f * it.density
                    height = 110f * it.density
                }
            }
            // Adding 0.5 before toInt rounds to the nearest pixel. Density 2.75 gives 808.5 + 0.5
            // = 809 wide and 303 high. The fallback gives 882 by 330.
            val bitmapWidth = (width ?: 294f * 3) + 0.5f
            val bitmapHeight = (height ?: 110f * 3) + 0.5f
            // Color.parseColor throws on a malformed stored colour. The outer catch then skips
            // only the background, and updateWidget still runs.
            val drawable = WidgetBackground.createDrawable(Color.parseColor(widgetColor ?: "#000000"), alpha)
            remoteViews?.setImageViewBitmap(R.id.img_bg, createBitmap(drawable, bitmapWidth.toInt(), bitmapHeight.toInt()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateWidget(appWidgetId)
    }
}
