/*
 * Lays out tab views in a horizontal row of equal widths and clears every other tab before marking
 * one selected. It records that tab's position in selectedIndex and reports the change to an
 * optional listener. addItem keeps items and child views in the same order, and both the tap path
 * and setSelected rely on that order to match a child's position to its item.
 */
package com.lanberia.library_ui.bottomnavigation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import app.common.ui.navigation.BottomNavigationItem
import app.common.ui.navigation.IBottomNavigationSelectListener

class BottomNavigationView : LinearLayout {

    /**
     * 当前选中
     */
    var selectedIndex = 0

    var items: MutableList<BottomNavigationItem> = mutableListOf()

    var iBottomNavigationSelectListener: IBottomNavigationSelectListener? = null

    /**
     * item点击处理：已选中则忽略，否则只选中被点击的item并回调
     */
    private fun onItemClick(itemView: View, bottomNavigationView: BottomNavigationView, index: Int, item: BottomNavigationItem, v: View) {
        // Tapping the tab that is already selected does not fire the listener again.
        if (itemView.isSelected) {
            return
        }

        for (i in 0 until bottomNavigationView.childCount) {
            val view = bottomNavigationView.getChildAt(i)
            view.isSelected = false
        }

        itemView.isSelected = true
        bottomNavigationView.selectedIndex = index

        bottomNavigationView.iBottomNavigationSelectListener?.onSelected(index, item)

    }

    constructor(context: Context?) : super(context) {
        orientation = LinearLayout.HORIZONTAL
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = LinearLayout.HORIZONTAL
    }

    constructor(context: Context?, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Adds a tab: its view takes an equal share of the width, and a tap on it selects it.
     */
    fun addItem(itemView: View, item: BottomNavigationItem) {
        val index = items.size
        items.add(item)
        addView(itemView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        // The index is captured when the tab is added, so the third tab added always reports 2.
        itemView.setOnClickListener { onItemClick(itemView, this, index, item, it) }
    }

    fun setBottomNavigationSelectListener(listener: IBottomNavigationSelectListener) {
        iBottomNavigationSelectListener = listener
    }

    /**
     * 外部调用设置选择哪一个item
     * @param index Item位置
     */
    fun setSelected(index: Int) {
        // Unlike a tap, this fires the listener even when the tab is already selected. An
        // out-of-range index clears every tab and calls nothing.
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (i == index) {
                view.isSelected = true
                selectedIndex = index
                // A child beyond the items list is selected without a callback.
                if (i < items.size)
                    iBottomNavigationSelectListener?.onSelected(index, items[i])
            } else {
                view.isSelected = false
            }
        }
    }
    
    fun setSelectedWithTag(tag: String) {
        run loop@{
            // Only the first tab whose tag matches is selected; if no tag matches, nothing
            // changes.
            items.forEachIndexed { index, item ->
                if (TextUtils.equals(item.tag, tag)) {
                    setSelected(index)
                    return@loop
                }
            }
        }
    }

}
