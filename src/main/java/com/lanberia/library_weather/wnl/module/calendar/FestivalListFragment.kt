/*
 * Loads the festival list from a remote service and shows it in a RecyclerView. onCreateView
 * inflates the layout and finds the list. onViewCreated then attaches a FestivalListAdapter,
 * creates ApiService.instance if it is still null, and subscribes to festivalList. The request
 * runs on the io scheduler, and its result arrives on the main thread in handleFestivalList, which
 * hands the bean's list to the adapter. Errors are dropped. onDestroyView disposes the
 * subscription, so a late response never reaches a view that is gone.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.wnl.module.calendar.adapter.FestivalListAdapter
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean
import com.lanberia.library_base.net.ApiFactory
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.R
import app.modules.weather.api.ApiService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class FestivalListFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it is null before the view exists.
     */
    var recyclerView: RecyclerView? = null

    var adapter: FestivalListAdapter? = null

    /** The list request, released with the view. */
    private var request: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_festival_list, container, false)
        recyclerView = rootView.findViewById(R.id.recycler_festival_list)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FestivalListAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
        // HolidayFragment makes the same check, so whichever fragment loads first creates the
        // instance with this base URL, and later loads reuse it.
        if (ApiService.instance == null) {
            ApiService.instance = ApiFactory.create(
                ApiService::class.java,
                "https://api.calendar-data.example"
            )
        }
        // Callbacks are moved to the main thread because handleFestivalList updates the adapter.
        // The Disposable is kept so onDestroyView can cancel it.
        request = ApiService.instance!!.festivalList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleFestivalList(it) }, ::handleError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        request?.dispose()
    }

    private fun handleError(e: Throwable) {
        // Load errors are ignored.
    }

    private fun handleFestivalList(response: ApiResponse<*>?) {
        // A null response or null data returns early and leaves the adapter's current rows in
        // place. Non-null data is taken to be a FestivalListBean.
        val bean =
            if (response?.data != null) response.data as FestivalListBean else return
        val list = bean.list
        adapter?.setData(list)
    }

}
