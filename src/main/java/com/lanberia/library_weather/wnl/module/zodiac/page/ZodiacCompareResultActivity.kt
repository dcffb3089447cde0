/*
 * Shows the compatibility result for a man's and a woman's zodiac sign passed in the launching
 * intent. onCreate reads both names, shows them, sets up the label/content list and observes the
 * ViewModel's compareData. It then enqueues the compare request with a CompareResultCallback built
 * from this activity. When a non-null result arrives, the observer fills the list and copies tag
 * contents into the pointer, result and description text views.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import app.modules.weather.calendar.module.zodiac.page.CompareResultCallback
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCompare
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

/**
 * 生肖配對结果
 */
class ZodiacCompareResultActivity : BaseActivity() {

    private var titleBar: TitleBar? = null

    private var manView: TextView? = null
    private var womanView: TextView? = null

    private var pointerView: TextView? = null

    private var descView: TextView? = null
    private var resultView: TextView? = null
    private var compareRecycler: RecyclerView? = null

    /**
     * Public, unlike the other fields, so code outside this class can reach compareData.
     */
    var viewModel: ZodiacCompareViewModel? = null

    private var contentAdapter: LabelContentAdapter? = null

    private var manZodiac: String? = ""
    private var womanZodiac: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_zodiac_compare_result)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        viewModel = ViewModelProvider(this).get(ZodiacCompareViewModel::class.java)
        intent?.run {
            // Extras missing from the intent give null, and then the name views below keep
            // whatever the layout set.
            manZodiac = getStringExtra("arg_man_sx")
            womanZodiac = getStringExtra("arg_woman_sx")
        }

        titleBar = findViewById(R.id.title_bar_zodiac_compare_result)

        manView = findViewById(R.id.tv_man)
        womanView = findViewById(R.id.tv_woman)
        pointerView = findViewById(R.id.tv_pointer)
        descView = findViewById(R.id.tv_desc)
        resultView = findViewById(R.id.tv_result)
        compareRecycler = findViewById(R.id.recycler_zodiac_compare)

        findViewById<FrameLayout>(R.id.frame_ad)

        manZodiac?.let {
            manView?.text = "$it"
        }

        womanZodiac?.let {
            womanView?.text = "$it"
        }

        contentAdapter = LabelContentAdapter()
        compareRecycler?.apply {
            layoutManager = LinearLayoutManager(this@ZodiacCompareResultActivity)
            adapter = contentAdapter
        }

        // 标题
        titleBar?.setLeftButtonClickListener {
            finish()
        }

        // The observer is registered before the request is sent so the first result is not missed;
        // a null value changes nothing on screen.
        viewModel?.compareData?.observe(this, {
            if (it != null) {
                contentAdapter?.setData(it.contentList)
                it.tagList?.let { tagList ->
                    for (tag in tagList) {
                        // Each tag goes to the text view whose branch its name matches; in a when
                        // the first matching branch wins, and tags that match none are skipped.
                        when (tag.name) {
                            "" -> pointerView?.text = tag.content
                            "" -> resultView?.text = tag.content
                            "" -> descView?.text = tag.content
                        }
                    }
                }
            }
        })

        // The request is enqueued only when the service returns a call; either name may be null or
        // empty, depending on what the caller sent.
        ApiServiceHolder.getService().getCompare(manZodiac, womanZodiac)
            ?.enqueue(CompareResultCallback(this))
    }


    /**
     * Holds the latest compare reply, scoped to this activity through ViewModelProvider.
     */
    class ZodiacCompareViewModel : ViewModel() {
        var compareData = MutableLiveData<DTOZodiacCompare?>()
    }
}
