/*
 * Shows the lunar date widget. The base class builds the layout, and the root and refresh views
 * open the navigator's pending intent. bindLunarData turns the current moment into a lunar date,
 * writes its Chinese month and day, and picks a weekday image. It then pushes the views to every
 * placed instance of this widget's provider rather than to one widget id.
 */
package app.widget.almanac

import android.content.ComponentName
import android.content.Context
import com.lanberia.library_weather.appwidget.provider.WnlLunar22Provider
import app.common.base.util.CalendarUtils
import com.lanberia.library_weather.R
import com.nlf.calendar.Lunar as LunarDate
import com.nlf.calendar.Solar as SolarDate
import java.util.Calendar

/**
 * 农历小组件
 */
class Lunar22Widget(context: Context) : WidgetBase(context) {

    override fun getLayoutId(): Int {
        return R.layout.widget_wnl_lunar_22
    }

    override fun getComponentName(context: Context): ComponentName? {
        return ComponentName(context, WnlLunar22Provider::class.java)
    }

    /**
     * This runs from the base-class init, so it may use only base state. Both views share one
     * intent tagged "from_widget". If the navigator returns null, neither view is made clickable.
     */
    override fun bindClickEvents() {
        // 点击整个Widget或刷新按钮
        remoteViews?.let { views ->
            createPendingIntent(context, "from_widget")?.let { pendingIntent ->
                views.setOnClickPendingIntent(R.id.root_view, pendingIntent)
                views.setOnClickPendingIntent(R.id.img_refresh, pendingIntent)
            }
        }
    }

    fun bindLunarData() {
        val calendar: Calendar? = Calendar.getInstance()
        val calendarLunar = calendar?.let {
            // Calendar.MONTH counts from zero but the solar date expects 1 to 12, hence the +1.
            // The time of day is passed as well, so the conversion uses the current instant, not
            // midnight.
            LunarDate(
                SolarDate.fromYmdHms(
                    it.get(Calendar.YEAR),
                    it.get(Calendar.MONTH) + 1,
                    it.get(Calendar.DATE),
                    it.get(Calendar.HOUR_OF_DAY),
                    it.get(Calendar.MINUTE),
                    it.get(Calendar.SECOND)
                )
            )
        } ?: Calendar.getInstance().let { current ->
            CalendarUtils.getLunar(
                SolarDate.fromYmdHms(
                    current.get(Calendar.YEAR),
                    current.get(Calendar.MONTH) + 1,
                    current.get(Calendar.DATE),
                    current.get(Calendar.HOUR_OF_DAY),
                    current.get(Calendar.MINUTE),
                    current.get(Calendar.SECOND)
                )
            )
        }
        // The text is the month name, then the character 月, then the day name, with no separator.
        val lunarDate = "${calendarLunar.monthInChinese}月${calendarLunar.dayInChinese}"
        // 农历日期
        remoteViews?.setTextViewText(R.id.tv_lunar_date, lunarDate)
        // 星期
        val resId = when (calendar?.get(Calendar.DAY_OF_WEEK)) {
            // Calendar numbers Sunday as 1 and Saturday as 7, but the images number Monday as 1.
            // So each value shifts down by one and Sunday wraps to 7; Wednesday (4), for example,
            // picks widget_ic_weekday_3.
            1 -> R.drawable.widget_ic_weekday_7
            2 -> R.drawable.widget_ic_weekday_1
            3 -> R.drawable.widget_ic_weekday_2
            4 -> R.drawable.widget_ic_weekday_3
            5 -> R.drawable.widget_ic_weekday_4
            6 -> R.drawable.widget_ic_weekday_5
            7 -> R.drawable.widget_ic_weekday_6
            else -> R.drawable.widget_ic_weekday_1
        }
        remoteViews?.setImageViewResource(R.id.img_weekday, resId)
        // This updates by component name, so all placed lunar widgets get the same views.
        updateWidgetComponent()
    }
}
