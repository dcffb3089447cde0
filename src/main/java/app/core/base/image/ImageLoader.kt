package app.core.base.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Image loads through Glide (a URL, or a drawable resource; GIFs animate). A null view loads nothing.
 */
object ImageLoader {
    @JvmStatic
    fun loadUrl(imageView: ImageView?, url: String?) {
        imageView?.let { Glide.with(it).load(url).into(it) }
    }

    @JvmStatic
    fun loadResource(imageView: ImageView?, resId: Int) {
        imageView?.let { Glide.with(it).load(resId).into(it) }
    }

    // The same two loads under the names other callers use.
    @JvmStatic fun load(imageView: ImageView?, url: String?) = loadUrl(imageView, url)
    @JvmStatic fun load(imageView: ImageView?, resId: Int) = loadResource(imageView, resId)
    @JvmStatic fun loadImage(imageView: ImageView?, url: String?) = loadUrl(imageView, url)
    @JvmStatic fun loadImage(imageView: ImageView?, resId: Int) = loadResource(imageView, resId)
    @JvmStatic fun display(imageView: ImageView?, url: String?) = loadUrl(imageView, url)
    @JvmStatic fun loadAvatar(imageView: ImageView?, url: String?) = loadUrl(imageView, url)
    @JvmStatic fun loadRes(imageView: ImageView?, resId: Int) = loadResource(imageView, resId)

    /**
     * Shows a small static icon at once; 0 clears the image.
     */
    @JvmStatic
    fun displayIcon(imageView: ImageView?, icon: Int) {
        imageView?.setImageResource(icon)
    }
}
