package com.lanberia.library_base.user.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.library_base.net.awaitMain
import org.robolectric.shadows.ShadowToast

/** The text of the latest toast (ToastUtils shows it in a view of its own). */
fun toastText(): String? = textIn(ShadowToast.getLatestToast()?.view)

private fun textIn(view: View?): String? = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
    else -> null
}

fun awaitToast(text: String) = awaitMain { toastText() == text }
