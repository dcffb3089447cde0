package com.common.util.view

import android.view.View
import android.view.ViewGroup

object ViewListUtils {
    /** The view and every view under it. */
    @JvmStatic
    fun listOfView(root: View): List<View> = listOf(root) +
        ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { listOfView(group.getChildAt(it)) } } ?: emptyList())
}
