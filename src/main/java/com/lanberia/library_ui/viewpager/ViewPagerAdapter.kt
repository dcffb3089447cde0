package com.lanberia.library_ui.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages whose list setData replaces.
 */
class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()

    fun setData(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    // A page's id follows its fragment, so a new fragment at a position is shown, not the old one.
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    // Pages that left the list are dropped on notifyDataSetChanged.
    override fun getItemPosition(obj: Any): Int = fragments.indexOf(obj).takeIf { it >= 0 } ?: POSITION_NONE
}
