/*
 * Shows two tabs of clock-in rankings in a view pager. newInstance stores an int type in the
 * arguments under "arg_type", and onViewCreated reads it back. It then builds two
 * ClockInRankingFragment children, each with its own "arg_type" value, and attaches them to the
 * pager and tab layout.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.databinding.FragmentClockInTabBinding

class ClockInTabFragment : BaseFragment() {

    /**
     * 类型
     */
    private var type = 1

    /**
     * Holds the view binding from onCreateView. It is null before that call, so every later access
     * uses a safe call.
     */
    private var binding: FragmentClockInTabBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentClockInTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // If arguments exist but have no "arg_type", getInt returns 0. That sends the code to
            // the else branch. If there are no arguments at all, type stays at its default of 1.
            type = it.getInt("arg_type")
        }
        // Titles are matched to fragmentList by index, so the first title labels the first child
        // fragment added below.
        val tabTitle = listOf("连续打卡榜", "今日打卡榜单")
        val fragmentList = mutableListOf<Fragment>()
        // Type 1 creates children with arg_type 2 and then 1. Any other type, 0 included, creates
        // children with 4 and then 3.
        if (type == 1) {
            fragmentList.add(ClockInRankingFragment().apply {
                arguments = Bundle().apply { putInt("arg_type", 2) }
            })
            fragmentList.add(ClockInRankingFragment().apply {
                arguments = Bundle().apply { putInt("arg_type", 1) }
            })
        } else {
            fragmentList.add(ClockInRankingFragment().apply {
                arguments = Bundle().apply { putInt("arg_type", 4) }
            })
            fragmentList.add(ClockInRankingFragment().apply {
                arguments = Bundle().apply { putInt("arg_type", 3) }
            })
        }
        // The childFragmentManager owns the pages, so they are nested under this fragment rather
        // than its activity.
        val fragmentTitleAdapter =
            ViewPagerFragmentTitleAdapter(childFragmentManager, fragmentList, tabTitle)
        binding?.viewPager?.adapter = fragmentTitleAdapter
        binding?.tabLayout?.isLongClickable = false
        // This runs after the adapter is assigned, so the tabs are built from the adapter's
        // titles.
        binding?.let {
            it.tabLayout.setupWithViewPager(it.viewPager)
        }
    }

    companion object {
        fun newInstance(
            type: Int
        ): ClockInTabFragment {
            val args = Bundle()
            val fragment = ClockInTabFragment()
            args.putInt("arg_type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
