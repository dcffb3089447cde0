package app.modules.weather.almanac.data

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A day chosen on the calendar (today unless given).
 */
class CalendarDataStore(val calendar: Calendar = Calendar.getInstance()) {
    fun format(pattern: String): String? = SimpleDateFormat(pattern, Locale.CHINA).format(calendar.time)
}
