package com.lanberia.library_weather.wnl.module.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

/**
 * A page of the share screen: its layout, views and listeners, and the scroll view whose content
 * is shared as an image.
 */
abstract class BaseShareFragment : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun bindViews(view: View?)

    abstract fun bindListeners()

    open fun getScrollView(): NestedScrollView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false).also {
            bindViews(it)
            bindListeners()
        }
}
