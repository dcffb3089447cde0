/*
 * Serves WeatherPageFragment pages to a ViewPager from a fragments list that callers fill, and the
 * list's size is the page count.
 */
package com.lanberia.library_weather.weather.tab.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.lanberia.library_weather.weather.tab.WeatherPageFragment

open class WeatherTabAdapter(mFragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var fragments: MutableList<WeatherPageFragment> = ArrayList()

    override fun getItem(position: Int): WeatherPageFragment {
        // A position past the end falls back to the last fragment, and an empty list makes this
        // throw.
        return if (position > fragments.size - 1) {
            fragments[fragments.size - 1]
        } else {
            fragments[position]
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // replaced fragments list takes effect.
        return PagerAdapter.POSITION_NONE
    }

}
