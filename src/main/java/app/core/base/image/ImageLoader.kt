package app.core.base.image

import android.widget.ImageView

object ImageLoader {
    /**
     * Shows a drawable resource; 0 clears the image.
     */
    @JvmStatic
    fun displayIcon(imageView: ImageView?, icon: Int) {
        imageView?.setImageResource(icon)
    }
}
