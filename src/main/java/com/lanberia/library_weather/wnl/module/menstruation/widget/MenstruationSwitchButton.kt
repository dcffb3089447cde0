/*
 * Builds a two-segment yes/no switch by inflating a layout into this FrameLayout and keeping
 * references to its two text views. The private boolean decides which segment gets white text on
 * the highlight drawable and which gets grey text with no background. toggle flips the state and
 * repaints both views. setSwitchChecked toggles only when the requested value differs. setChecked
 * stores the value without repainting, so the views keep their old look until the next toggle.
 */
package com.lanberia.library_weather.wnl.module.menstruation.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.lanberia.library_weather.R

class MenstruationSwitchButton : FrameLayout {
    private var checked = false

    var mTvY: TextView? = null
    var mTvN: TextView? = null

    /**
     * Both constructors inflate and attach the layout, then look up the two segments; either
     * reference stays null if its id is missing.
     */
    constructor(context: Context) : super(context) {
        //inflate动态加载布局，参数一加载的布局，参数二加载到谁里面，参数三是否要加载到指定的容器
        val view = LayoutInflater.from(context).inflate(R.layout.widget_menstruation_switch_button, this, true)
        view?.run {
            mTvY = view.findViewById(R.id.tv_y)
            mTvN = view.findViewById(R.id.tv_n)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_menstruation_switch_button, this, true)
        view?.run {
            mTvY = view.findViewById(R.id.tv_y)
            mTvN = view.findViewById(R.id.tv_n)
        }
    }

    /**
     * Each call inverts the state and always restyles both segments, so the highlight can never
     * sit on both or on neither after a toggle.
     */
    fun toggle() {
        checked = !checked
        if (checked) {
            mTvY?.setTextColor(Color.parseColor("#ffffffff"))
            mTvN?.setTextColor(Color.parseColor("#FF999999"))
            mTvY?.setBackgroundResource(R.drawable.bg_switch_item_bg_menstruation)
            mTvN?.background = null
        } else {
            mTvY?.setTextColor(Color.parseColor("#FF999999"))
            mTvN?.setTextColor(Color.parseColor("#ffffffff"))
            mTvY?.background = null
            mTvN?.setBackgroundResource(R.drawable.bg_switch_item_bg_menstruation)
        }
    }

    /**
     * Only the field changes here; a later setSwitchChecked compares against this value, so
     * setting true and then calling setSwitchChecked(true) repaints nothing.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * Example: with checked false, setSwitchChecked(true) toggles once and highlights the yes
     * segment, while setSwitchChecked(false) does nothing.
     */
    fun setSwitchChecked(value: Boolean) {
        if (checked != value) {
            toggle()
        }
    }

}
