/*
 * Copies a Calendar's time zone and instant into a new instance, so editing the copy leaves the
 * original untouched.
 */
package app.weather.astro.calendar

import java.util.Calendar

object CalendarUtils {

    /**
     * 日历克隆
     * @param cal Calendar
     * @return Calendar
     */
    @JvmStatic
    fun cloneCalendar(cal: Calendar): Calendar {
        val clone = Calendar.getInstance(cal.timeZone)
        clone.timeInMillis = cal.timeInMillis
        return clone
    }

}
