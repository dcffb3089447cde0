/*
 * Shrinks and slides ViewPager2 pages by their distance from the centre, pulling side pages in
 * behind the current one so they overlap it like a card stack.
 */
package com.lanberia.library_weather.wnl.module.constellation.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 *  The 卡片动画2
 */
class CardPage2Transformer : ViewPager2.PageTransformer {

    val scaleStep = 0.2f
    val minScale = 0.4f

    override fun transformPage(page: View, position: Float) {
        // The negative distance as elevation keeps the centred page (0) drawn above its neighbours
        // (-1, -2...).
        page.elevation = -abs(position)

        // At position 1: max(1 - 0.2, 0.4) = 0.8. From position 3 on, the value stays clamped at
        // 0.4.
        val scaleFactor = max(1f - abs(position * scaleStep), minScale)
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor

        // At position 1, dis is 0.2, so the page shifts by 0.44 of its width toward the centre.
        // Only NaN reaches the else branch.
        val dis = 1 - scaleFactor
        when {
            position == 0f -> page.translationX = 0f
            position > 0f -> {
                page.translationX = -page.width * dis * 2.2f
            }
            position < 0f -> {
                page.translationX = page.width * dis * 2.2f
            }
            else -> page.translationX = 0f
        }
    }
}
