/*
 * Hosts the star-sign tab. It inflates a container layout, paints the status bar red with light
 * icons when the view is created and whenever the fragment is shown again, and places one
 * ConstellationTabFragment into the container. The current sign reaches that child under
 * "arg_tag". Hidden-state changes are passed on to the child kept in tabFragment.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentTabConstellationBinding

/**
 * 星座 Tab 页
 */
class ConstellationHomeTabFragment : Fragment() {

    var tabFragment: ConstellationTabFragment? = null

    var binding: FragmentTabConstellationBinding? = null

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    fun updateStatusBar() {
        // 状态栏
        activity?.run {
            ImmersionBar.with(this)
                .statusBarView(binding?.wnlStatusBarView)
                .statusBarColor(R.color.base_app_red)
                .statusBarDarkFont(false)
                .init()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tab_constellation, container, false)
        binding = FragmentTabConstellationBinding.bind(view)
        // binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The status bar is set only when this fragment becomes visible. Hiding it leaves the bar
        // as it is.
        if (!hidden) {
            updateStatusBar()
        }
        tabFragment?.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateStatusBar()

        val constellation = ConstellationHelper.getCurrentConstellation()

        // With a null sign the bundle is left without "arg_tag", and the child receives empty
        // arguments.
        fun setUpTab(constellation: String?) {
            val b = Bundle()
            if (constellation != null) {
                b.putString("arg_tag", constellation)
            }
            ConstellationTabFragment().apply {
                tabFragment = this
                this.arguments = b
                // replace swaps out any child already in the container instead of stacking a
                // second one. commitAllowingStateLoss does not throw if the state was already
                // saved.
                this@ConstellationHomeTabFragment.childFragmentManager.beginTransaction()
                    .replace(R.id.frame_constellation, this)
                    .commitAllowingStateLoss()
            }
        }

        setUpTab(constellation)

    }

}
