/*
 * Loads a drawable resource through AppBase.instance; a null instance or a missing drawable
 * throws.
 */
package com.lanberia.common.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.startup.AppBase

object DrawableUtils {
    @JvmStatic
    fun getDrawable(resId: Int): Drawable = ContextCompat.getDrawable(AppBase.instance!!, resId)!!
}
