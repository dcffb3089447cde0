/*
 * Draws one dot view per page of a bound ViewPager and marks the current page's dot selected.
 * bindViewPager moves the page listener from the old pager to the new one and rebuilds the dots.
 * Nothing here watches the adapter, so notifyDataChanged must be called again whenever the page
 * count changes.
 */
package com.lanberia.library_ui.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.lanberia.library_ui.R

/**
 * One dot per page of the bound pager; the current page's dot is selected.
 */
class ViewPagerIndicator(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    fun bindViewPager(pager: ViewPager?) {
        // Detaching from the previous pager first stops its page changes from still moving these
        // dots.
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager?.addOnPageChangeListener(pageListener)
        notifyDataChanged()
    }

    fun notifyDataChanged() {
        removeAllViews()
        // With no pager bound, the row is left empty.
        val pager = viewPager ?: return
        val size = resources.getDimensionPixelSize(R.dimen.ui_indicator_dot)
        // A null adapter counts as zero pages. Each dot is a size-by-size square with half a size
        // of margin on each side, so two 10px dots sit 10px apart.
        repeat(pager.adapter?.count ?: 0) {
            addView(View(context).apply { setBackgroundResource(R.drawable.ui_indicator_dot) },
                LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        // Marks the pager's current page, since onPageSelected only fires on later changes.
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }
}
