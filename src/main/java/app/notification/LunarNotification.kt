/*
 * Builds a notification showing today's Chinese lunar date: the lunar month and day, the gan-zhi
 * year with its zodiac animal, and the day's Yi and Ji lists. The text is written into a
 * RemoteViews for the notification_lunar layout. That RemoteViews becomes the custom content of a
 * WnlNotificationBuilderCompact, which also gets the icon, color, timestamp and a tap intent from
 * the navigator. Nothing is built when AppBase.instance is null.
 */
package app.notification

import android.app.Notification
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.nlf.calendar.Lunar as LunarDate
import com.nlf.calendar.Solar as SolarDate
import app.startup.AppBase
import com.lanberia.library_weather.ServiceLocator
import com.lanberia.library_weather.navigation.DefaultNavigator
import com.lanberia.library_weather.nofitication.WnlNotificationBuilderCompact
import com.lanberia.library_weather.R
import java.util.Calendar

/**
 * 黄历通知栏建造者
 */
class LunarNotification {

    /**
     * Returns null when AppBase.instance is null, because the builder is only created inside the
     * let on that instance.
     */
    fun build(placeHolder: Int): Notification? {
        var packageName: String? = null
        // Any exception from getPackageInfo is printed and swallowed, so packageName stays null
        // and the views are still built.
        try {
            packageName = AppBase.instance?.let { context ->
                val packageInfo = context.packageManager
                    ?.getPackageInfo(context.packageName, 0)
                packageInfo?.packageName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val remoteViews = RemoteViews(
            packageName, R.layout.notification_lunar
        )
        // Calendar.MONTH is zero-based, so +1 gives 1–12 for SolarDate.fromYmdHms; for example,
        // January is 0 and becomes 1.
        val calendar = Calendar.getInstance()
        // The lunar date comes from the device clock down to the second, converted first to a
        // SolarDate and then to a LunarDate.
        val dateLunar = calendar?.let {
            LunarDate(
                SolarDate.fromYmdHms(
                    it.get(Calendar.YEAR),
                    it.get(Calendar.MONTH) + 1,
                    it.get(Calendar.DAY_OF_MONTH),
                    it.get(Calendar.HOUR_OF_DAY),
                    it.get(Calendar.MINUTE),
                    it.get(Calendar.SECOND)
                )
            )
        } ?: run {
            val todayCalendar = Calendar.getInstance()
            LunarDate(
                SolarDate.fromYmdHms(
                    todayCalendar.get(Calendar.YEAR),
                    todayCalendar.get(Calendar.MONTH) + 1,
                    todayCalendar.get(Calendar.DAY_OF_MONTH),
                    todayCalendar.get(Calendar.HOUR_OF_DAY),
                    todayCalendar.get(Calendar.MINUTE),
                    todayCalendar.get(Calendar.SECOND)
                )
            )
        }
        // The Chinese month text is followed by 月, and the Chinese day text is appended directly
        // after it.
        remoteViews.setTextViewText(
            R.id.tv_lunar, "${dateLunar.monthInChinese}月${dateLunar.dayInChinese}"
        )
        val lunarYearText = dateLunar.yearInGanZhi
        val ganZhiAnimalYear = dateLunar.yearShengXiao
        // Produces text of the form "<gan-zhi>年【属<animal>】".
        remoteViews.setTextViewText(
            R.id.tv_lunar_date, "${lunarYearText}年【属$ganZhiAnimalYear】"
        )
        val yiList = dateLunar.dayYi
        val jiList = dateLunar.dayJi
        // The Yi entries are joined with single spaces, and the separator is skipped only after
        // the last entry, found by comparing the 1-based index with the list size. A null entry
        // adds no text but still gets its separator, so [a, null, c] gives "a  c". An empty list
        // gives "".
        var yiText = ""
        var index = 0
        yiList.forEach {
            index++
            it?.let {
                yiText += it
            }
            if (index != yiList.size) {
                yiText += " "
            }
        }
        var jiText = ""
        // The counter is reset so the same last-entry check works for the Ji list.
        index = 0
        jiList.forEach {
            index++
            it?.let {
                jiText += it
            }
            if (index != jiList.size) {
                jiText += " "
            }
        }
        remoteViews.setTextViewText(
            R.id.tv_yi, yiText
        )
        remoteViews.setTextViewText(
            R.id.tv_ji, jiText
        )

        val builder = AppBase.instance?.let { context ->
            WnlNotificationBuilderCompact(context).apply {
                setContent(remoteViews)
                // The notification is neither auto-cancelled nor ongoing, so tapping it leaves it
                // in place but the user can still swipe it away.
                setAutoCancel(false)
                setShowWhen(true)
                setWhen(System.currentTimeMillis())
                setSmallIcon(R.mipmap.ic_launcher)
                setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_app_blue
                    )
                )
                setOngoing(false)
                // DecoratedCustomViewStyle keeps the system header and frame around the custom
                // RemoteViews content.
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                // DefaultNavigator is used when ServiceLocator has no navigator, and the string
                // "from_notification" is passed into the tap intent.
                val navigator = ServiceLocator.navigator ?: DefaultNavigator()
                setContentIntent(
                    navigator.createPendingIntent(
                        context, "from_notification"
                    )
                )
            }
        }
        return builder?.build()
    }
}
