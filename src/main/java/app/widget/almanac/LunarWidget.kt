/*
 * Puts today's almanac into a widget: the day's yi and ji lists as space-joined text, the lunar
 * month and day, and a line with weekday, ganzhi year, zodiac, ganzhi month and ganzhi day.
 * WidgetBase receives the layout and provider. bindClickEvents attaches one shared intent to seven
 * views. updateContent fills remoteViews and then calls updateWidgetComponent; if remoteViews is
 * null, every text call is skipped.
 */
package app.widget.almanac

import android.content.ComponentName
import android.content.Context
import com.lanberia.library_weather.R
import app.common.base.util.CalendarUtils
import com.lanberia.library_weather.appwidget.provider.WnlLunar42Provider
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * 日历挂件42
 */
class LunarWidget(context: Context) : WidgetBase(context) {
    override fun getLayoutId() = R.layout.widget_wnl_lunar_42

    override fun getComponentName(context: Context): ComponentName {
        return ComponentName(context, WnlLunar42Provider::class.java)
    }

    override fun bindClickEvents() {
        remoteViews?.let {
            // The yi, ji, date and clock texts all open the same intent as the root. A null intent
            // leaves every view without a handler.
            createPendingIntent(context, "from_widget")?.let { pendingIntent ->
                it.setOnClickPendingIntent(R.id.root_view, pendingIntent)
                it.setOnClickPendingIntent(R.id.tv_yi, pendingIntent)
                it.setOnClickPendingIntent(R.id.tv_ji, pendingIntent)
                it.setOnClickPendingIntent(R.id.tv_lunar_date, pendingIntent)
                it.setOnClickPendingIntent(R.id.img_select_yi_ji, pendingIntent)
                it.setOnClickPendingIntent(R.id.img_refresh, pendingIntent)
                it.setOnClickPendingIntent(R.id.tv_clock_date, pendingIntent)
            }
        }
    }

    /**
     * 更新内容
     */
    fun updateContent() {
        //农历数据
        val lunar = Calendar.getInstance()?.let {
            // Month plus 1 converts Calendar's zero-based month. The lunar date uses the current
            // local time down to the second.
            Lunar(Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]))
        } ?: Calendar.getInstance().let {
            CalendarUtils.toLunar(
                Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]),
                "let {\n            val cu\u2026        ).lunar\n        }"
            )
        }

        //宜忌
        val yiList = lunar.dayYi
        val yiCount = yiList?.size ?: 0
        var yi = ""
        // A space follows every index except the last, even when the item is null. So ["祭祀", null,
        // "出行"] becomes "祭祀  出行" with two spaces. An empty or null list gives "".
        yiList?.forEachIndexed { index, item ->
            if (item != null) {
                yi += item
            }
            if (index != yiCount - 1) {
                yi += " "
            }
        }
        val jiList = lunar.dayJi
        val jiCount = jiList?.size ?: 0
        var ji = ""
        // Ji is joined the same way, using its own size to find its last index.
        jiList?.forEachIndexed { index, item ->
            if (item != null) {
                ji += item
            }
            if (index != jiCount - 1) {
                ji += " "
            }
        }
        remoteViews?.setTextViewText(R.id.tv_yi, yi)
        remoteViews?.setTextViewText(R.id.tv_ji, ji)

        //农历日期
        remoteViews?.setTextViewText(R.id.tv_lunar_date, lunar.monthInChinese + "月" + lunar.dayInChinese)

        //农历详细信息
        val lunarDetail = StringBuilder().append("星期")
                .append(lunar.weekInChinese).append(" ")
                .append(lunar.yearInGanZhi).append("年").append("【")
                .append("属").append(lunar.yearShengXiao).append("】")
                .append(lunar.monthInGanZhi).append("月 ")
                .append(lunar.dayInGanZhi).append("日")
        // Every part comes from the single lunar object built above, so the weekday and ganzhi
        // fields all describe the same captured moment.
        remoteViews?.setTextViewText(R.id.tv_lunar_detail, lunarDetail.toString())

        // This runs last so the widget is refreshed with all the text set above.
        updateWidgetComponent()
    }
}
