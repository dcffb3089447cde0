package com.lanberia.library_weather.wnl.module.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.wnl.module.calendar.adapter.HolidayListAdapter
import com.lanberia.library_weather.wnl.module.calendar.bean.DTOHolidayList
import com.lanberia.library_base.net.ApiFactory
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.R
import app.modules.weather.api.ApiService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HolidayFragment : Fragment() {

    var recyclerView: RecyclerView? = null

    var adapter: HolidayListAdapter? = null

    /** The list request, released with the view. */
    private var request: Disposable? = null

    /**
     * Header label filled from the response. It is null until onCreateView runs.
     */
    var yearText: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_holiday_list, container, false)
        recyclerView = rootView.findViewById(R.id.recycler_holiday_list)
        yearText = rootView.findViewById(R.id.tv_year)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = HolidayListAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
        // Shared null check with FestivalListFragment; only the first caller creates the service.
        if (ApiService.instance == null) {
            ApiService.instance = ApiFactory.create(
                ApiService::class.java,
                "https://api.calendar-data.example"
            )
        }
        // Result delivery is switched to the main thread because handleHolidayData writes to
        // views.
        request = ApiService.instance!!.holidayList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleHolidayData(it) }, ::handleError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        request?.dispose()
    }

    private fun handleError(e: Throwable) {
        // Load errors are ignored.
    }

    private fun handleHolidayData(response: ApiResponse<*>?) {
        // A missing response or missing data returns before anything is touched, so the header
        // keeps its layout text.
        val data = if (response?.data != null) response.data as DTOHolidayList else return
        // The year gets the 年 suffix, so year 2024 shows as "2024年".
        yearText?.text = "${data.year}年"
        adapter?.setData(data.holidays)
    }


}
