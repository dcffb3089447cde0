package com.toolkit.view.util

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** The pray pages' text style and the god background that grows with the wish level. */
object WeatherIconMapper {
    /** The pages' display font (the app ships none: a bold face stands in). */
    @JvmStatic
    fun bindTextStyle(view: TextView?) {
        view?.typeface = Typeface.DEFAULT_BOLD
    }

    /** Shows the glow behind the god, looping, stronger for a higher level (1..5). */
    @JvmStatic
    fun bindLevel(view: LottieAnimationView?, level: Int) {
        view ?: return
        view.visibility = View.VISIBLE
        view.alpha = level.coerceIn(1, 5) / 5f
        view.setAnimation("god/smoke/data.json")
        view.repeatCount = LottieDrawable.INFINITE
        view.playAnimation()
    }
}
