/*
 * Groups a reusable Paint and Path with an optional bitmap that starts out null.
 */
package app.weather.graphics

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path

/**
 * Paint工具包
 */
class PaintBundle {
    var paint = Paint()
    var path = Path()
    var bitmap: Bitmap? = null
}
