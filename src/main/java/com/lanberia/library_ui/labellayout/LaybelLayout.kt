/*
 * One walk, flow, serves both passes. onMeasure runs it without placing children to get the total
 * height of the wrapped lines, and onLayout runs it again on the inner width to position each
 * child. Children are measured with their margins, and flow casts their layout params to
 * MarginLayoutParams, which the generate and check overrides supply for children added here.
 */
package com.lanberia.library_ui.labellayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Labels laid out left to right, wrapping onto a new line when the next one does not fit.
 */
class LaybelLayout(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /**
     * data may be null; setAdapter then adds nothing.
     */
    abstract class Adapter(internal val data: List<*>?) {
        abstract fun createView(): View

        abstract fun bindView(convertView: View, data: Any?)
    }

    /** Adds one label per item after the ones shown. */
    fun setAdapter(adapter: Adapter) {
        // Each item gets its own new view from createView, bound before it is added.
        adapter.data?.forEach { item -> addView(adapter.createView().also { adapter.bindView(it, item) }) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first because flow reads their measured sizes.
        for (i in 0 until childCount) measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height comes from the wrapped lines plus padding; resolveSize then lets an exact or
        // at-most spec override or cap it.
        val height = flow(width - paddingLeft - paddingRight, false) + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight, true)
    }

    /** Walks the labels line by line, placing them when asked; returns the height they take. */
    private fun flow(maxWidth: Int, place: Boolean): Int {
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE labels take no space; INVISIBLE ones still do.
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // The x > 0 test keeps a label wider than the line on its own line instead of leaving
            // an empty line before it. For example, with maxWidth 100 and labels 60 and 50 wide,
            // the second label has 60 + 50 > 100, so it starts a new line at y equal to the first
            // line's height.
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            if (place) {
                val left = paddingLeft + x + lp.leftMargin
                val top = paddingTop + y + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
            x += w
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        // The loop adds a line's height only when it wraps, so the last line is added here; with
        // no visible children the height is 0.
        return y + lineHeight
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
