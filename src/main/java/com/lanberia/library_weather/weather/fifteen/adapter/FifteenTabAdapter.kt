/*
 * Supplies pager pages from a list of fragments set on the adapter, and the count follows that
 * list. Only the current page is resumed.
 */
package com.lanberia.library_weather.weather.fifteen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.lanberia.library_weather.weather.fifteen.FifteenPageFragment

class FifteenTabAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    
    var fragments: List<Fragment>? = null

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // A null list gives a new FifteenPageFragment, although the count is then 0. An index past
        // the list's end throws.
        return fragments?.get(position) ?: FifteenPageFragment()
    }
}
