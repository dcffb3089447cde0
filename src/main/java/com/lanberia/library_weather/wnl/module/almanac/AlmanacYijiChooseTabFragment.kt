/*
 * Shows the yi/ji selection tab: a status bar tinted base_app_red, a radio group that switches
 * between yi and ji modes, and a list of grouped entries fed to AlmanacYiJiDetailAdapter.
 * onViewCreated runs initView, which builds the adapter, parses a built-in JSON list, inserts
 * marker entries when certain ad configs exist, then hands the list to the adapter. Radio changes
 * only flip the adapter's mode, and the data is set once. The status bar is reapplied whenever the
 * fragment is shown again after being hidden.
 */
package com.lanberia.library_weather.wnl.module.almanac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import app.module.weather.calendar.data.almanac.YiJiTypeToken
import com.lanberia.library_ad.core.config.AdConfigManager
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentTabYiJiChooseBinding
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean

/**
 * 宜忌选择页签
 */
class AlmanacYijiChooseTabFragment : Fragment() {

    /**
     * Set in onCreateView and never cleared here; every later access goes through safe calls, so a
     * null binding silently skips the view work.
     */
    private var binding: FragmentTabYiJiChooseBinding? = null

    private var adapter: AlmanacYiJiDetailAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentTabYiJiChooseBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    /**
     * Hide and show transactions do not recreate the view, so the status bar styling is reapplied
     * here each time the tab becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateStatusBar()
        }
    }

    private fun updateStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding?.wnlStatusBarView)
            .statusBarColor(R.color.base_app_red)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        updateStatusBar()
        binding?.rgYiJi?.setOnCheckedChangeListener { _, checkedId ->
            onRadioChecked(checkedId)
        }

        adapter = AlmanacYiJiDetailAdapter()
        binding?.recyclerYiJi?.run {
            layoutManager = LinearLayoutManager(activity)
            // Qualified with the fragment label because inside run the bare name adapter resolves
            // to the RecyclerView's own property.
            adapter = this@AlmanacYijiChooseTabFragment.adapter
        }

        // Parses an inline JSON array of six groups, each with an id, a label and a list of
        // strings, using the type from YiJiTypeToken. The result may be null, in which case
        // nothing is inserted.
        val listData = JsonUtils.fromJson<MutableList<YiJiBean>>(
            "[\n    {\n        \"id\":1,\n        \"label\":\"\u70ed\u95e8\",\n        \"list\":[\n            \"\u5ac1\u5a36\",\n            \"\u5165\u5b85\",\n            \"\u4f1a\u4eb2\u53cb\",\n            \"\u5f00\u5e02\",\n            \"\u51fa\u884c\",\n            \"\u8ba2\u76df\",\n            \"\u7f6e\u4ea7\",\n            \"\u76d6\u5c4b\",\n            \"\u7948\u798f\"\n        ]\n    },\n    {\n        \"id\":2,\n        \"label\":\"\u5a5a\u59fb\",\n        \"list\":[\n            \"\u5ac1\u5a36\",\n            \"\u7eb3\u91c7\",\n            \"\u7eb3\u5a7f\",\n            \"\u5b89\u5e8a\",\n            \"\u95ee\u540d\",\n            \"\u5408\u5e10\"\n        ]\n    },\n    {\n        \"id\":3,\n        \"label\":\"\u751f\u6d3b\",\n        \"list\":[\n            \"\u4f1a\u4eb2\u53cb\",\n            \"\u51fa\u884c\",\n            \"\u626b\u820d\",\n            \"\u5165\u5b66\",\n            \"\u7406\u53d1\",\n            \"\u4e60\u827a\",\n            \"\u4f10\u6728\",\n            \"\u683d\u79cd\",\n            \"\u6c42\u533b\",\n            \"\u63a2\u75c5\",\n            \"\u9488\u7078\",\n            \"\u79fb\u5f99\"\n        ]\n    },\n    {\n        \"id\":4,\n        \"label\":\"\u5de5\u5546\",\n        \"list\":[\n            \"\u5f00\u5e02\",\n            \"\u5f00\u4ed3\",\n            \"\u51fa\u8d27\u8d22\",\n            \"\u8d74\u4efb\",\n            \"\u8ba2\u76df\",\n            \"\u7eb3\u8d22\",\n            \"\u7acb\u5238\",\n            \"\u4ea4\u6613\",\n            \"\u7f6e\u4ea7\"\n        ]\n    },\n    {\n        \"id\":5,\n        \"label\":\"\u5efa\u7b51\",\n        \"list\":[\n            \"\u5165\u5b85\",\n            \"\u76d6\u5c4b\",\n            \"\u5f00\u6e20\",\n            \"\u52a8\u571f\",\n            \"\u4f5c\u7076\",\n            \"\u9020\u4ed3\",\n            \"\u4f5c\u6881\",\n            \"\u4e0a\u6881\",\n            \"\u6398\u4e95\"\n        ]\n    },\n    {\n        \"id\":6,\n        \"label\":\"\u796d\u7940\",\n        \"list\":[\n            \"\u796d\u7940\",\n            \"\u6c42\u55e3\",\n            \"\u5f00\u5149\",\n            \"\u7948\u798f\",\n            \"\u5165\u6b93\",\n            \"\u5b89\u846c\",\n            \"\u5b89\u9999\",\n            \"\u4fee\u575f\",\n            \"\u884c\u4e27\"\n        ]\n    }\n]",
            YiJiTypeToken(activity).type
        )

        listData?.also {
            //  存在对应配置时，在第二个位置插入模板项
            if (it.size > 1 && AdConfigManager.getAdConfig("10021templateL3QM") != null) {
                // Example: six parsed groups give size 6, so the 1001 marker lands at index 1,
                // after the first group; with one group or none, no insert happens.
                it.add(1, YiJiBean(1001))
            }

            //  存在对应配置时，在列表首位插入一项
            if (AdConfigManager.getAdConfig("10021templateRUZP") != null) {
                // Runs after the index-1 insert, so when both configs exist the final order is the
                // 1000 marker, the first group, the 1001 marker, then the rest.
                it.add(0, YiJiBean(1000))
            }
        }

        // May pass null when parsing produced no list.
        adapter?.setData(listData)
    }

    /**
     * Unknown ids fall through to the empty branch and leave the current mode unchanged.
     */
    private fun onRadioChecked(checkedId: Int) {
        when (checkedId) {
            R.id.rb_yi -> {
                adapter?.setYiMode(true)
            }
            R.id.rb_ji -> {
                adapter?.setYiMode(false)
            }
            else -> {}
        }
    }
}
