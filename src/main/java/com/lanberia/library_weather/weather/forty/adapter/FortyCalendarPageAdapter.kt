/*
 * Pages of the forty-day calendar, each a FortyCalendarFragment built from one list of days.
 * setData must run first: it rebuilds the fragment list and triggers a refresh, after which
 * updateItem pushes a selected day into every page's adapter. Because getItemPosition returns
 * POSITION_NONE, each refresh makes the pager recreate its pages from getItem instead of keeping
 * stale ones.
 */
package com.lanberia.library_weather.weather.forty.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.lanberia.library_weather.weather.forty.FortyCalendarFragment
import com.lanberia.library_weather.weather.forty.dto.DTOForty

/**
 * 40日 日历模块 页面适配器
 */
class FortyCalendarPageAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragmentManager: FragmentManager = fm
    private var fragments: MutableList<FortyCalendarFragment>? = mutableListOf()

    fun updateItem(fortyItem: DTOForty.DTOFortyItem) {
        // Pages whose adapter is still null are skipped, so they do not receive this selection.
        fragments?.forEach { fragment ->
            val fortyAdapter = fragment.adapter ?: return@forEach
            fortyAdapter.selectedItem = fortyItem
            fortyAdapter.notifyDataSetChanged()
        }
    }

    /** One calendar page (FortyCalendarFragment, arg_list) per list of days; a tap on a day reaches onItemSelected. */
    fun setData(pages: List<ArrayList<DTOForty.DTOFortyItem>>, onItemSelected: (DTOForty.DTOFortyItem) -> Unit) {
        // The old list is replaced wholesale, so earlier fragments and their callbacks are
        // dropped.
        fragments = pages.mapTo(mutableListOf()) { page ->
            FortyCalendarFragment().also {
                it.arguments = Bundle().apply { putSerializable("arg_list", page) }
                it.onItemSelected = onItemSelected
            }
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments?.size ?: 0

    override fun getItem(position: Int): Fragment {
        return fragments?.get(position) ?: FortyCalendarFragment()
    }

    // 该方法可以让Adapter的notifyDataSetChanged方法生效
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
