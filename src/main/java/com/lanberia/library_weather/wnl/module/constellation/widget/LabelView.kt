/*
 * Inflates its own label layout into itself. The initial text comes from the styleable "label"
 * attribute, and setLabel can replace it later.
 */
package com.lanberia.library_weather.wnl.module.constellation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanberia.library_weather.R

/**
 *  The 自定义LableView
 */
class LabelView(context: Context?, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    var textView: TextView? = null

    init {
        var label: String? = null
        // The attribute is read and the TypedArray recycled before inflation, so it is held for as
        // short a time as possible.
        val typedArray = context?.obtainStyledAttributes(attributeSet, R.styleable.widget_label_view)
        label = typedArray?.getString(R.styleable.widget_label_view_label)
        typedArray?.recycle()

        // With a null context nothing is inflated and textView stays null, so setLabel then has no
        // effect.
        context?.let {
            LayoutInflater.from(context).inflate(R.layout.fortune_widget_label_view, this, true)
            textView = this.findViewById(R.id.tv_label)
            textView?.text = label
        }
    }

    /**
     * A null label is ignored, so the current text is kept instead of being cleared.
     */
    fun setLabel(label: String?) {
        if (label != null) {
            textView?.text = label
        }
    }
}
