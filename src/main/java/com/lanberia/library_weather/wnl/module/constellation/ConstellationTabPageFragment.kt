/*
 * Shows one page of the constellation tab. newInstance packs a fortunes object, plus an optional
 * source label and link, into the arguments Bundle. onCreateView unpacks them into fields and
 * looks up the views. onViewCreated builds four adapters, fills them from the fortunes and loads
 * an ad into the ad frame. The view fields are only assigned in onCreateView and read in
 * onViewCreated, so that call order is what makes the later safe calls find real views; tapping
 * the source label opens WebpageActivity with the stored link.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_base.web.WebpageActivity
import com.lanberia.library_weather.wnl.module.constellation.adapter.PageConstellationContentAdapter
import com.lanberia.library_weather.wnl.module.constellation.adapter.PageConstellationPointerAdapter
import com.lanberia.library_weather.wnl.module.constellation.adapter.PageConstellationSummaryGirdAdapter
import com.lanberia.library_weather.wnl.module.constellation.adapter.PageConstellationSummaryListAdapter
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab

import com.lanberia.library_ad.core.config.AdConfigManager
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library_weather.R
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener

/**
 *
 * 星座Tab的每个页面
 *
 */
class ConstellationTabPageFragment : Fragment() {

    /**
     * Looked up in onCreateView; findViewById gives null when the layout has no such id, which is
     * why every later use goes through a safe call.
     */
    @JvmField
    var pointerRecyclerView: RecyclerView? = null
    @JvmField
    var summaryGridRecyclerView: RecyclerView? = null
    @JvmField
    var summaryListRecyclerView: RecyclerView? = null
    @JvmField
    var contentRecyclerView: RecyclerView? = null
    @JvmField
    var adContainer: FrameLayout? = null
    @JvmField
    var dataFromView: TextView? = null


    /**
     * Created fresh in each onViewCreated before any setData call, so a recreated view never gets
     * an adapter from an earlier view.
     */
    @JvmField
    var pointerAdapter: PageConstellationPointerAdapter? = null
    @JvmField
    var summaryGridAdapter: PageConstellationSummaryGirdAdapter? = null
    @JvmField
    var summaryListAdapter: PageConstellationSummaryListAdapter? = null
    @JvmField
    var contentAdapter: PageConstellationContentAdapter? = null

    /**
     * Read from the arguments in onCreateView; fortunes feeds the pointer, content and summary
     * lists, dataFrom is the source label text and dataFromUrl the page that label opens.
     */
    @JvmField
    var fortunes: DTOConstellationTab.DTOFortunes? = null
    @JvmField
    var dataFrom: String? = null
    @JvmField
    var dataFromUrl: String? = null

    /**
     * onViewCreated makes one only while this is null, so later onViewCreated calls on the same
     * fragment instance reuse it.
     */
    @JvmField
    var adManager: AdManager? = null


    companion object {

        /**
         * A null dataFrom or dataFromUrl is left out of the Bundle, so getString in onCreateView
         * returns null for it, while fortunes is put even when null. The strings go in through
         * putSerializable and come back through getString, which returns them because the stored
         * objects are Strings.
         */
        @JvmStatic
        fun newInstance(
            fortunes: DTOConstellationTab.DTOFortunes?,
            dataFrom: String?,
            dataFromUrl: String?
        ): ConstellationTabPageFragment {
            val args = Bundle()
            args.putSerializable("arg_data", fortunes)
            dataFrom?.let {
                args.putSerializable("arg_data_from", it)
            }
            dataFromUrl?.let {
                args.putSerializable("arg_data_from_url", it)
            }
            val fragment = ConstellationTabPageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = arguments
        if (args != null) {
            // The cast is to a nullable type, so a missing or null arg_data yields null rather
            // than throwing.
            fortunes =
                args.getSerializable("arg_data") as DTOConstellationTab.DTOFortunes?
            dataFrom = args.getString("arg_data_from")
            dataFromUrl = args.getString("arg_data_from_url")
        }

        val view =
            inflater.inflate(R.layout.fortune_fragment_constellation_page, container, false)
        if (view != null) {
            pointerRecyclerView =
                view.findViewById(R.id.recycler_pointer)
            summaryGridRecyclerView =
                view.findViewById(R.id.recycler_summary_gird)
            summaryListRecyclerView =
                view.findViewById(R.id.recycler_summary_list)
            contentRecyclerView =
                view.findViewById(R.id.recycler_content)
            adContainer =
                view.findViewById(R.id.frame_ad)
            dataFromView = view.findViewById(R.id.tv_data_from)
            // The click does nothing when dataFromUrl is null or the fragment is no longer
            // attached, since activity is then null.
            dataFromView?.setOnClickListener {
                //跳转web
                dataFromUrl?.let { url ->
                    activity?.let { activity ->
                        //直接跳转web
                        val intent =
                            Intent(activity, WebpageActivity::class.java)
                        intent.putExtra("arg_url", url)
                        intent.putExtra("arg_title", "")
                        if (activity !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        activity.startActivity(intent)
                    }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //初始化adapter
        pointerAdapter =
            PageConstellationPointerAdapter()
        // Two columns, so for example five pointer items lay out as rows of 2, 2 and 1.
        pointerRecyclerView?.apply {
            layoutManager =
                GridLayoutManager(activity, 2)
            adapter = pointerAdapter
        }

        summaryGridAdapter =
            PageConstellationSummaryGirdAdapter()
        // Four columns, so six summary items give one full row of 4 and a second row of 2.
        summaryGridRecyclerView?.apply {
            layoutManager =
                GridLayoutManager(activity, 4)
            adapter = summaryGridAdapter
        }

        summaryListAdapter =
            PageConstellationSummaryListAdapter()
        summaryListRecyclerView?.apply {
            layoutManager =
                LinearLayoutManager(activity)
            adapter = summaryListAdapter
        }

        contentAdapter =
            PageConstellationContentAdapter()
        contentRecyclerView?.apply {
            layoutManager =
                LinearLayoutManager(activity)
            adapter = contentAdapter
        }

        //赋值
        val fortunes = this.fortunes
        // Copying the field into a local val lets the compiler smart-cast it after the null check,
        // which it cannot do for a mutable field; with no fortunes every list stays empty.
        if (fortunes != null) {
            // 星盘属性
            pointerAdapter?.setData(fortunes.pointer)

            //内容说明
            contentAdapter?.setData(fortunes.contents)

            //summary
            val summaryType = fortunes.summaryType
            // Only "grid" and "vertical" are matched; any other value, or null, leaves both
            // summary lists at their layout visibility and gives neither adapter data. For example
            // "grid" shows the four-column grid and hides the list.
            if ("grid" == summaryType) {
                summaryGridRecyclerView?.visibility = View.VISIBLE
                summaryListRecyclerView?.visibility = View.GONE
                summaryGridAdapter?.setData(fortunes.summary)
            } else if ("vertical" == summaryType) {
                summaryGridRecyclerView?.visibility = View.GONE
                summaryListRecyclerView?.visibility = View.VISIBLE
                summaryListAdapter?.setData(fortunes.summary)
            }
        }

        val dataFrom = this.dataFrom
        // Without a source string the label keeps whatever text the layout gives it.
        if (dataFrom != null) {
            dataFromView?.text = dataFrom
        }

        if (adManager == null) {
            adManager = AdManager()
        }

        //广告
        val adBuilder = AdRequest().apply {
            // The ad config is fetched by this same template id, and the ad goes into adContainer,
            // which is null when the layout has no frame_ad.
            this.templateId = "10021templateXFSQ"
            this.adConfig = AdConfigManager.getAdConfig(templateId)
            this.container = adContainer
        }
        // activity is null if this runs while the fragment is detached, and it is passed on as is.
        adManager?.loadAd(activity, adBuilder, DefaultAdListener())
    }
}
