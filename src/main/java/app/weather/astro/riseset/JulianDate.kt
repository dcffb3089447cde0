/*
 * Converts a calendar instant into a Julian day and a deltaT correction, both fixed at
 * construction, then builds time pairs from them. The constructor reads the instant's UTC fields
 * twice. The first pass evaluates a polynomial in fractional years for deltaT, and the second
 * applies the Julian day formula. The latitude, longitude and event are only stored. getTimes and
 * timesAt each return a new two-element array holding the given day and the Julian centuries from
 * 2451545.0.
 */
package app.weather.astro.riseset

import app.common.util.CalendarUtils
import app.weather.astro.event.CelestialEventType
import java.util.Calendar
import java.util.TimeZone

/**
 * 儒略日期类型
 */
class JulianDate constructor(
        dateTime: Calendar,
        val latitude: Double,
        val longitude: Double,
        val event: CelestialEventType
) {
    val julianDay: Double
    val deltaT: Double

    init {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.timeInMillis = dateTime.timeInMillis
        val year = utc.get(Calendar.YEAR)
        val month = utc.get(Calendar.MONTH) + 1
        val day = utc.get(Calendar.DAY_OF_MONTH)

        // Outside the open range -600 to 2200, deltaT is 0.0. Inside it, x is a fractional year:
        // day 15 of July 2020 gives (0.5 + 6) / 12 + 2020 ≈ 2020.54.
        if (year <= -600 || year >= 2200) {
            deltaT = 0.0
        } else {
            val x = (day / 30.0 + (month - 1)) / 12.0 + year
            val x2 = x * x
            val x3 = x2 * x
            val x4 = x3 * x
            val polynomial: Double
            val highCoefficient: Double
            // Years before 1600 and years from 1600 on use separate coefficient sets. Each result
            // then has highCoefficient * x^8 subtracted at the end.
            if (year < 1600) {
                polynomial = CalendarUtils.mulAdd(
                    x4, 1.9362461549678834e-18, x3,
                    CalendarUtils.mulAdd(
                        x2, 8.225530854405553e-12, x3,
                        3.1331045394223196e-09 * x4 + (0.003067307630020489 * x2 +
                                (10535.328003326353 - x * 9.995238627481024) - 7.76340698361363e-06 * x3)
                    ) - 7.486164715632051e-15 * x4 * x2
                )
                highCoefficient = 8.489224937827653e-23
            } else {
                polynomial = CalendarUtils.mulAdd(
                    x3, 1.0224295822336825e-16, x4,
                    CalendarUtils.mulAdd(
                        x2, 1.7758961671447929e-10, x3,
                        3.3379295816475025e-07 * x4 + (5.869246227888417e-05 * x3 +
                                (x * 2523.256625418965 + -1.0271753477559977E06 - 1.885686849058459 * x2))
                    ) - x2 * 2.7889902806153024e-13 * x4
                )
                highCoefficient = 1.2528102370680435e-20
            }
            deltaT = polynomial - highCoefficient * x4 * x4
        }

        val calendarG = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendarG.timeInMillis = dateTime.timeInMillis
        var year2 = calendarG.get(Calendar.YEAR)
        var month2 = calendarG.get(Calendar.MONTH) + 1
        val day2 = calendarG.get(Calendar.DAY_OF_MONTH)
        val hour = calendarG.get(Calendar.HOUR_OF_DAY)
        val minute = calendarG.get(Calendar.MINUTE)
        val second = calendarG.get(Calendar.SECOND)

        // True for dates before 15 October 1582, which sets the century term b to 0.
        val beforeGregorian =
            !(year2 >= 1582 && (year2 != 1582 || month2 > 10) && (year2 != 1582 || month2 != 10 || day2 >= 15))
        // January and February are counted as months 13 and 14 of the previous year.
        if (month2 < 3) {
            year2--
            month2 += 12
        }

        val a = year2 / 100
        val b = if (beforeGregorian) 0 else 2 - a + a / 4

        year2 += 4716
        // Example: 2000-01-01 12:00 UTC gives year2 6715, month2 13 and b -13, so 0.5 + 2452653 +
        // 428 + 1 - 13 - 1524.5 = 2451545.0.
        val julianTime = ((second / 60.0 + minute) / 60.0 + hour) / 24.0 + (year2 * 365.25).toInt() +
                ((month2 + 1) * 30.6001).toInt() + day2 + b - 1524.5
        // Any result from 2299150 up to, but not including, 2299160 is rejected with an
        // IllegalArgumentException.
        if (julianTime < 2.29916E06 && julianTime >= 2.29915E06) {
            throw IllegalArgumentException("invalid julian day "+ julianTime +". This date does not exist.")
        }
        this.julianDay = julianTime
    }

    fun getTimes(): DoubleArray {
        return timesAt(julianDay)
    }

    // second value: Julian centuries since J2000.0, corrected by deltaT seconds
    fun timesAt(tt: Double): DoubleArray {
        // Example: with deltaT 64 and tt 2451545.0, the second value is 64 / 86400 / 36525 ≈
        // 2.03e-8.
        return doubleArrayOf(tt, (deltaT / 86400.0 + tt - 2451545.0) / 36525.0)
    }
}
