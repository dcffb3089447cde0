/*
 * Inflates a RecyclerView list and, once the view exists, asks Baidu's NativeCPUManager for
 * content with this fragment as the listener; each loaded item is wrapped in DTOBaiduProxy and the
 * list is handed to the adapter.
 */
package com.lanberia.library.ad.content.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.CustomNewsListAdapter
import com.lanberia.library.ad.content.news.adapter.dto.DTOBaiduProxy

/**
 * One channel of the Baidu content feed, as a list.
 */
class CustomNewListFragment : Fragment(), NativeCPUManager.CPUAdListener {
    var recyclerView: RecyclerView? = null
    private val adapter = CustomNewsListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_custom_news_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_news)
        // The layout must contain recycler_news; without it recyclerView stays null and the safe
        // calls skip setting up the list.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requests page 1 of CHANNEL_RECOMMEND. This runs after onCreateView, so the adapter is
        // already attached when results arrive.
        NativeCPUManager(requireContext(), "", this).loadAd(1, CHANNEL_RECOMMEND, true)
    }

    override fun onAdLoaded(list: List<IBasicCPUData>) {
        adapter.setData(list.map { DTOBaiduProxy(it) })
    }

    /**
     * A failed load changes nothing, so the list stays as it was, which is empty if no load has
     * succeeded.
     */
    override fun onAdError(msg: String?, code: Int) {}

    companion object {
        const val CHANNEL_RECOMMEND = 1022
    }
}
