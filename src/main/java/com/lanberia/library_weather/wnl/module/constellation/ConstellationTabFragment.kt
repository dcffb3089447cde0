/*
 * Shows a tab for each of the twelve signs above a pager of fortune cards for the chosen sign.
 * onViewCreated builds the sign tabs and loads the starting sign. Selecting a tab calls load,
 * which cancels any running request and starts a new one. The answer goes to show, which puts a
 * fresh adapter on the pager and links the fortune tabs to it through a new TabLayoutMediator.
 * onDestroyView cancels the request and unlinks the tabs, since both refer to this view.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab
import com.lanberia.library_weather.wnl.module.constellation.widget.CardPage2Transformer
import retrofit2.Call

/**
 * 星座运势: a tab per sign (arg_tag, else today's sign, selected first) over the chosen sign's
 * fortune cards (one ConstellationTabPageFragment per fortune label).
 */
class ConstellationTabFragment : Fragment() {

    /**
     * The view fields stay null until onViewCreated and are read after it.
     */
    private var signTabs: TabLayout? = null
    private var fortuneTabs: TabLayout? = null
    private var pager: ViewPager2? = null
    private var mediator: TabLayoutMediator? = null
    /**
     * The running request, kept so that a new load, or destroying the view, can cancel it.
     */
    private var call: Call<ApiResponse<DTOConstellationTab>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.star_fragment_constellation_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        signTabs = view.findViewById(R.id.tl_constellation)
        fortuneTabs = view.findViewById(R.id.tl_fortune)
        pager = view.findViewById<ViewPager2>(R.id.vp_fortune)?.apply {
            // One page on each side is kept alive, and the cards are drawn through
            // CardPage2Transformer.
            offscreenPageLimit = 1
            setPageTransformer(CardPage2Transformer())
        }
        // The starting sign is arg_tag; with no arguments or no arg_tag, it is today's sign.
        val current = arguments?.getString("arg_tag") ?: ConstellationHelper.getCurrentConstellation()
        signTabs?.run {
            // Only the tab whose name matches current is added as selected.
            ConstellationHelper.infos.forEach { addTab(newTab().setText(it.name), it.name == current) }
            // The listener is added after the tabs, so the first selection does not fire it; this
            // is why load(current) is called below.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = load(tab.text?.toString())
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // Loads the starting sign straight away, since no tab selection has triggered a load yet.
        load(current)
    }

    override fun onDestroyView() {
        // Cancelling stops a late answer from reaching show after the view is gone.
        call?.cancel()
        mediator?.detach()
        super.onDestroyView()
    }

    private fun load(name: String?) {
        // Cancels the earlier sign's request, so a slower answer for that sign cannot replace the
        // new sign's cards.
        call?.cancel()
        call = ApiServiceHolder.getService().getConstellationTab(name).apply {
            enqueue(object : QueryResultCallback<DTOConstellationTab> {
                override fun onSuccess(data: DTOConstellationTab?, code: Int, msg: String?) = show(data?.constellation)
            })
        }
    }

    private fun show(constellation: DTOConstellationTab.DTOConstellation?) {
        val pager = pager ?: return
        val fortunes = constellation?.fortunes.orEmpty()
        // The old mediator is detached before the adapter changes, so the fortune tabs stop
        // following the old pages.
        mediator?.detach()
        // A new adapter is made for each answer; a null constellation or null fortunes gives zero
        // pages.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fortunes.size
            override fun createFragment(position: Int): Fragment = ConstellationTabPageFragment.newInstance(
                fortunes[position], constellation?.dataFrom, constellation?.dataFromLink
            )
        }
        // fortuneTabs must have been found in the layout, or the !! throws; each tab is titled
        // with its fortune's label.
        mediator = TabLayoutMediator(fortuneTabs!!, pager) { tab, position -> tab.text = fortunes[position].label }
            .apply { attach() }
    }
}
