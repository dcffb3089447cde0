package com.lanberia.library_weather.weather.forty

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ad.core.config.AdConfigManager
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.forty.adapter.FortyTabListAdapter
import com.lanberia.library_weather.weather.forty.dto.DTOForty
import com.lanberia.library_weather.weather.forty.model.FortyTabItem
import retrofit2.Call
import retrofit2.Response

/** The 40 days of the current city: calendar, temperature and rain rows; with no answer, the error view and its retry. */
class FortyWeatherActivity : BaseActivity() {
    private val adapter = FortyTabListAdapter { supportFragmentManager }
    private lateinit var errorLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forty_weather)
        findViewById<TitleBar>(R.id.title_bar_forty)!!.apply {
            setLeftButtonClickListener { finish() }
            setTitle(CityRepository.getCurrentArea()?.areaName)
        }
        findViewById<RecyclerView>(R.id.recycler_forty)!!.apply {
            adapter = this@FortyWeatherActivity.adapter
            layoutManager = LinearLayoutManager(this@FortyWeatherActivity)
        }
        errorLayout = findViewById<View>(R.id.linear_forty_error)!!
        findViewById<View>(R.id.tv_forty_retry)!!.setOnClickListener { load() }
        load()
    }

    private fun load() {
        errorLayout.visibility = View.GONE
        val area = CityRepository.getCurrentArea() ?: return showError()
        ApiServiceHolder.getService().forty(area.convertHttpMap()).enqueue(object : QueryResultCallback<DTOForty?> {
            override fun onSuccess(data: DTOForty?, code: Int, msg: String?) = show(data)
            override fun onResponse(response: Response<*>) = showError()
            override fun onFailure(call: Call<*>, t: Throwable) = showError()
        })
    }

    private fun show(data: DTOForty?) {
        if (data?.fortyList.isNullOrEmpty()) return showError()
        val rows = mutableListOf(FortyTabItem(1001, data))
        if (AdConfigManager.getAdConfig("") != null) rows += FortyTabItem(2000, data)
        rows += FortyTabItem(1002, data)
        rows += FortyTabItem(1003, data)
        adapter.setData(rows)
    }

    private fun showError() {
        if (adapter.isEmpty) errorLayout.visibility = View.VISIBLE
    }
}
