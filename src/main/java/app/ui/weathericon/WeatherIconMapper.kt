package app.ui.weathericon

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Plays the animated background of the day or the night in the given view and hides the other
 * views beside it.
 */
object WeatherIconMapper {
    @Suppress("UNUSED_PARAMETER")
    fun applyBackground(lottie: LottieAnimationView?, weatherCode: Int, night: Boolean) {
        lottie ?: return
        (lottie.parent as? ViewGroup)?.let { parent ->
            for (i in 0 until parent.childCount) parent.getChildAt(i).takeIf { it !== lottie }?.visibility = View.GONE
        }
        lottie.visibility = View.VISIBLE
        lottie.setAnimation(if (night) "weather_bg_night.json" else "weather_bg_day.json")
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.playAnimation()
    }
}
