package app.weather

import com.nlf.calendar.util.LunarUtil

/**
 * The animal of a lunar mansion (星宿), e.g. 角 → 蛟.
 */
object StarUtils {
    @JvmStatic
    fun getStarName(xiu: String?): String = LunarUtil.ANIMAL[xiu] ?: ""
}
