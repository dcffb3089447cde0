package app.modules.weather.calendar.module.zodiac

import com.lanberia.library_weather.R

/** The twelve zodiac animals and their images. */
object ZodiacImages {
    @JvmField
    val NAMES = listOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")

    private val IMAGES = intArrayOf(
        R.drawable.star_zodiac_0, R.drawable.star_zodiac_1, R.drawable.star_zodiac_2, R.drawable.star_zodiac_3,
        R.drawable.star_zodiac_4, R.drawable.star_zodiac_5, R.drawable.star_zodiac_6, R.drawable.star_zodiac_7,
        R.drawable.star_zodiac_8, R.drawable.star_zodiac_9, R.drawable.star_zodiac_10, R.drawable.star_zodiac_11
    )

    /** The animal's image, 0 (no image) for an unknown name. */
    @JvmStatic
    fun resIdOf(name: String?): Int = NAMES.indexOf(name).let { if (it < 0) 0 else IMAGES[it] }
}
