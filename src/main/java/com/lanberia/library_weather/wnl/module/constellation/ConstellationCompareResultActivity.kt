/*
 * Shows the love-match result for a man's and a woman's star sign. onCreate reads both signs from
 * the intent, labels them, sets up the content list, registers an observer on the view model's
 * live data and then enqueues the compare request with a callback that is given this activity.
 * Each value set on that live data goes to updateCompare. updateCompare fills the list from the
 * response content and routes each tag, by its exact Chinese name, to the index text, the weight
 * text, one of the two star views or the result text.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.calendar.weight.ConstellationStarView
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationCompare
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

/**
 * 星座配爱结果
 *
 */
class ConstellationCompareResultActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var manTextView: TextView? = null
    var womanTextView: TextView? = null


    var pointerTextView: TextView? = null
    var weightTextView: TextView? = null
    var loveStarView: ConstellationStarView? = null
    var timeStarView: ConstellationStarView? = null
    var resultTextView: TextView? = null
    var compareRecyclerView: RecyclerView? = null

    var labelAdapter: LabelContentAdapter? = null

    /**
     * Both default to the same sign. The defaults are used only when the intent lacks that extra,
     * and then they are also what the request sends.
     */
    var manConstellation: String? = "白羊座"
    var womanConstellation: String? = "白羊座"

    var viewModel: ConstellationCompareViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity, so the same instance and its live data
        // outlive a configuration change.
        viewModel = ViewModelProvider(this)[ConstellationCompareViewModel::class.java]

        setContentView(R.layout.fortune_activity_constellation_compare_result)

        ImmersionBar.with(this)
            .statusBarView(R.id.status_bar_view)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        intent?.apply {
            // getStringExtra gives null for a missing key, and the elvis operator then keeps the
            // default set above.
            manConstellation = getStringExtra("arg_constellation_man") ?: manConstellation
            womanConstellation = getStringExtra("arg_constellation_woman") ?: womanConstellation
        }

        titleBar = findViewById(R.id.title_bar_constellation_compare_result)
        manTextView = findViewById(R.id.tv_man)
        womanTextView = findViewById(R.id.tv_woman)
        pointerTextView = findViewById(R.id.tv_pointer)
        weightTextView = findViewById(R.id.tv_weight)
        loveStarView = findViewById(R.id.star_love)
        timeStarView = findViewById(R.id.star_time)
        resultTextView = findViewById(R.id.tv_result)
        compareRecyclerView = findViewById(R.id.recycler_compare)

        val adFrameLayout: FrameLayout? = findViewById(R.id.frame_ad)


        // The sign is followed by a gender suffix, so the default man label reads 白羊座男.
        manTextView?.text = "${manConstellation}男"
        womanTextView?.text = "${womanConstellation}女"

        labelAdapter = LabelContentAdapter()
        compareRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ConstellationCompareResultActivity)
            adapter = labelAdapter
        }

        titleBar?.setLeftButtonClickListener(TitleBarBackListener(this@ConstellationCompareResultActivity))
        viewModel?.compareLiveData?.observe(this@ConstellationCompareResultActivity) {
            updateCompare(it)
        }

        //星座配爱
        ApiServiceHolder.getService().getConstellationCompare(
            manConstellation, womanConstellation
        )?.run {
            // run executes only when getConstellationCompare returns a non-null call. Otherwise
            // nothing is requested and the screen keeps its empty views.
            enqueue(ConstellationCompareCallback(this@ConstellationCompareResultActivity))
        }
    }

    /**
     * A null response changes nothing.
     */
    private fun updateCompare(compare: DTOConstellationCompare?) {
        compare?.run c@{

            // 内容部分
            labelAdapter?.also {
                // Here this is the response, the receiver of run, not the activity.
                it.setData(this.contentList)
            }

            //配对指数/配对比重
            tags?.forEach { tag ->
                tag.name?.let { tagName ->

                    when (tagName) {
                        "配对指数" -> pointerTextView?.text = "配对指数：${tag.content}"
                        "配对比重" -> weightTextView?.text = "配对比重：${tag.content}"
                        "两情相悦指数" -> {
                            try {
                                // Null content sets 0 stars. Content that is not an integer, such
                                // as "4.5", makes toInt throw. The exception is caught, so the
                                // star view keeps its previous state.
                                loveStarView?.setStars(tag.content?.toInt() ?: 0, null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        "天长地久指数" -> {
                            try {
                                timeStarView?.setStars(tag.content?.toInt() ?: 0, null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        "结果评述" -> {
                            resultTextView?.text = tag.content
                        }
                        else -> {
                            // nothing.
                        }
                    }

                }


            }

        }

    }

    /**
     * Only holds the compare result for the observer set up in onCreate.
     */
    class ConstellationCompareViewModel : ViewModel() {
        val compareLiveData = MutableLiveData<DTOConstellationCompare>()
    }

}
