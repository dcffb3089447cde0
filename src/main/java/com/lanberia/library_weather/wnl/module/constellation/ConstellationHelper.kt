package com.lanberia.library_weather.wnl.module.constellation

import com.lanberia.library_weather.R
import java.util.Calendar

/** One of the twelve signs: its name, its first day (month 1..12, day) and its image. */
class ConstellationInfo(@JvmField val name: String, @JvmField val month: Int, @JvmField val day: Int, @JvmField val imageRes: Int)

/** The twelve signs and the sign of a date. */
object ConstellationHelper {

    @JvmField
    val infos = listOf(
        ConstellationInfo("白羊座", 3, 21, R.drawable.star_sign_0),
        ConstellationInfo("金牛座", 4, 20, R.drawable.star_sign_1),
        ConstellationInfo("双子座", 5, 21, R.drawable.star_sign_2),
        ConstellationInfo("巨蟹座", 6, 22, R.drawable.star_sign_3),
        ConstellationInfo("狮子座", 7, 23, R.drawable.star_sign_4),
        ConstellationInfo("处女座", 8, 23, R.drawable.star_sign_5),
        ConstellationInfo("天秤座", 9, 23, R.drawable.star_sign_6),
        ConstellationInfo("天蝎座", 10, 24, R.drawable.star_sign_7),
        ConstellationInfo("射手座", 11, 23, R.drawable.star_sign_8),
        ConstellationInfo("摩羯座", 12, 22, R.drawable.star_sign_9),
        ConstellationInfo("水瓶座", 1, 20, R.drawable.star_sign_10),
        ConstellationInfo("双鱼座", 2, 19, R.drawable.star_sign_11)
    )

    /** The sign of a day: the one whose first day is the latest not after it (摩羯座 wraps the year). */
    @JvmStatic
    fun nameOf(month: Int, day: Int): String =
        infos.filter { it.month * 100 + it.day <= month * 100 + day }
            .maxByOrNull { it.month * 100 + it.day }?.name ?: "摩羯座"

    /** Today's sign. */
    @JvmStatic
    fun getCurrentConstellation(): String? = Calendar.getInstance().let {
        nameOf(it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
    }

    @JvmStatic
    fun getInfo(name: String?): ConstellationInfo? = infos.firstOrNull { it.name == name }

    /** The sign's image, 0 (no image) for an unknown name. */
    @JvmStatic
    fun getConstellationImageRes(name: String?): Int = getInfo(name)?.imageRes ?: 0
}
