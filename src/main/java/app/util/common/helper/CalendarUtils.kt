package app.util.common.helper

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar

/** The lunar date of a solar date (the widgets' fallback). */
object CalendarUtils {
    fun toLunar(solar: Solar, @Suppress("UNUSED_PARAMETER") expression: String): Lunar = solar.lunar
    fun getLunar(solar: Solar): Lunar = solar.lunar
}
