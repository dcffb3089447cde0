package app.modules.weather.calendar.lunar.term

import com.nlf.calendar.Solar
import java.util.Calendar

object SolarTermUtils {
    /**
     * The solar term the day falls in (the latest one begun on or before it), e.g. 冬至.
     */
    @JvmStatic
    fun getSolarTerm(calendar: Calendar): String? = Solar.fromCalendar(calendar).lunar.prevJieQi?.name
}
