/*
 * Equality key for calendar data, matching only when year, month and day all match; for example 1,
 * 2, 3 hashes to (1*31+2)*31+3 = 1026.
 */
package weather.calendar.cachekey

/**
 * 日历数据的缓存key
 */
class CalendarCacheKey(
    var year: Int, //年
    var month: Int, //月
    var day: Int, //日
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CalendarCacheKey
        if (year != other.year) return false
        if (month != other.month) return false
        return day == other.day
    }

    override fun hashCode(): Int {
        return (year * 31 + month) * 31 + day
    }
}
