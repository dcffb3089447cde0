/*
 * Shows the result page for one constellation and zodiac pair. Both values are read from intent
 * extras, joined as the heading, and used as the query for ApiServiceHolder's
 * getZodiacConstellation call, whose callback receives this activity. The screen observes
 * constellationData on the ViewModel and sends each value to updateConstellation. That method
 * fills a LabelContentAdapter, which renders the result's contentList as rows.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacConstellation
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

class ZodiacConstellationResultActivity : BaseActivity() {

    private var titleBar: TitleBar? = null
    private var nameView: TextView? = null
    private var recyclerView: RecyclerView? = null

    private var adapter: LabelContentAdapter? = null
    // viewModel
    var viewModel: ZodiacConstellationViewModel? = null

    /**
     * These initial values last only while the intent is null, because getStringExtra returns null
     * for a missing key and overwrites them.
     */
    private var constellation: String? = "白羊座"
    private var zodiac: String? = "鼠"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_zodiac_constellation_result)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        // ViewModelProvider scoped to this activity returns the same ViewModel instance across
        // configuration changes, so the LiveData value survives a rotation.
        viewModel =
            ViewModelProvider(this).get<ZodiacConstellationViewModel>(ZodiacConstellationViewModel::class.java)
        intent?.apply {
            constellation = getStringExtra("arg_constellation")
            zodiac = getStringExtra("arg_zodiac")
        }

        titleBar = findViewById(R.id.title_bar_zodiac_constellation_result)
        nameView = findViewById(R.id.tv_name)
        recyclerView = findViewById(R.id.recycler_zodiac_constellation)
        val adContainerLayout = findViewById<FrameLayout>(R.id.frame_ad)
        adapter = LabelContentAdapter()
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ZodiacConstellationResultActivity)
            // The qualified this is required because, inside apply, a bare adapter would resolve
            // to the RecyclerView's own adapter property.
            adapter = this@ZodiacConstellationResultActivity.adapter
        }

        // The heading is the two values joined by "&". A null value is rendered as the text
        // "null".
        nameView?.text = "${constellation}&${zodiac}"
        titleBar?.setLeftButtonClickListener(com.lanberia.library_weather.wnl.module.zodiac.page.BackClickListener(this))

        viewModel?.apply {
            // The observer is bound to this activity's lifecycle, so values reach
            // updateConstellation only while the activity is started.
            constellationData.observe(this@ZodiacConstellationResultActivity, Observer<DTOZodiacConstellation> {
                updateConstellation(it)
            })
        }

        ApiServiceHolder.getService()
            .getZodiacConstellation(constellation, zodiac)
            ?.enqueue(ConstellationCallback(this))
    }

    /**
     * A null result is ignored, so the adapter keeps whatever rows it already shows.
     */
    private fun updateConstellation(constellation: DTOZodiacConstellation?) {
        if (constellation != null) {
            adapter?.setData(constellation.contentList)
        }
    }

    /**
     * Holds the latest fetched result. Observers registered in onCreate react to each new value.
     */
    class ZodiacConstellationViewModel : ViewModel() {
        var constellationData = MutableLiveData<DTOZodiacConstellation>()
    }
}
