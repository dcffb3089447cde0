package app.common.weather.widget

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** A widget's rounded background in the chosen colour; alpha is a percent (0–100). */
object WidgetBackground {
    fun createDrawable(color: Int, alpha: Float): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = 24f
        this.alpha = (alpha.coerceIn(0f, 100f) * 255 / 100).toInt()
    }
}
