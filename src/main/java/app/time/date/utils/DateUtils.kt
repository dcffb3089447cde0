package app.time.date.utils

import com.blankj.utilcode.util.TimeUtils
import java.util.Date

object DateUtils {
    @JvmStatic
    fun isToday(date: Date): Boolean = TimeUtils.isToday(date)

    /**
     * The date in a SimpleDateFormat pattern, e.g. "MM/dd".
     */
    @JvmStatic
    fun format(date: Date, pattern: String): String = TimeUtils.date2String(date, pattern)
}
