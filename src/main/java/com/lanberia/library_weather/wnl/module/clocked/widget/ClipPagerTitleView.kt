/*
 * Shows one tab title as a centered TextView inside padding, switching its colour as the indicator
 * selects or deselects the tab. textColor is applied as soon as it is set; clipColor is only read
 * when the tab is selected.
 */
package com.lanberia.library_weather.wnl.module.clocked.widget

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A tab title drawn in textColor, or in clipColor while its tab is selected. */
class ClipPagerTitleView(context: Context) : FrameLayout(context), IPagerTitleView {
    private val label = TextView(context).apply { gravity = Gravity.CENTER; textSize = 15f }

    init {
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // 16dp in pixels; for example, a density of 3 gives 48px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    var text: String?
        get() = label.text?.toString()
        set(value) { label.text = value }

    /**
     * Also recolours the label at once, and onDeselected applies this colour again.
     */
    var textColor: Int = 0
        set(value) { field = value; label.setTextColor(value) }

    /**
     * Stored only; set it before the tab is selected, since only onSelected reads it.
     */
    var clipColor: Int = 0

    override fun onSelected(index: Int, totalCount: Int) = label.setTextColor(clipColor)

    override fun onDeselected(index: Int, totalCount: Int) = label.setTextColor(textColor)
}
