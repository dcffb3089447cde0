package app.core.weather.calendar.solar.term

import com.nlf.calendar.Lunar
import java.util.Calendar

object CalendarLookup {
    /**
     * The moment the named solar term begins in the given (solar) year, or null for an unknown name.
     */
    @JvmStatic
    fun findSolarTerm(year: Int, name: String?): Calendar? {
        // a lunar year's table runs from the 冬至 of the year before to the 大雪 of its own year
        for (lunarYear in intArrayOf(year, year + 1)) {
            val solar = Lunar.fromYmd(lunarYear, 6, 1).jieQiTable[name] ?: continue
            if (solar.year != year) continue
            return Calendar.getInstance().apply {
                clear()
                set(solar.year, solar.month - 1, solar.day, solar.hour, solar.minute, solar.second)
            }
        }
        return null
    }
}
