/*
 * Draws five equal-width star images and lights the first of them according to a count. The five
 * ImageViews are created once in init and repainted on each call to setStars. stars keeps the
 * count after it has been clamped.
 */
package com.lanberia.library_weather.wnl.module.calendar.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.core.base.image.ImageLoader
import com.lanberia.library_weather.R

/** A row of five stars, the first [stars] of them lit (with the given star image, if any). */
class ConstellationStarView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var stars = 0
        private set

    init {
        // Each star gets weight 1 and width 0, so the five share the row's width evenly.
        repeat(5) { addView(ImageView(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        setStars(0, null)
    }

    fun setStars(count: Int, imgUrl: String?) {
        // The count is clamped, so setStars(7, url) lights 5 stars and setStars(-1, url) lights
        // none.
        stars = count.coerceIn(0, 5)
        for (i in 0 until childCount) {
            val star = getChildAt(i) as ImageView
            when {
                // Stars past the count show the off image; lit stars show the built-in image, or
                // the url loaded through ImageLoader when one is given.
                i >= stars -> star.setImageResource(R.drawable.star_ic_off)
                imgUrl.isNullOrEmpty() -> star.setImageResource(R.drawable.star_ic_on)
                else -> ImageLoader.loadUrl(star, imgUrl)
            }
        }
    }
}
