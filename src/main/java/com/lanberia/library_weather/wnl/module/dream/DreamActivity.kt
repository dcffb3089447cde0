/*
 * Shows the dream-reading home page: a four-column grid of categories and a row of hot labels,
 * both filled from one DreamCategoryViewModel LiveData, plus a search bar that opens
 * DreamSearchActivity. onCreate sets up the views and listeners and registers the observer. It
 * then builds the adapter and starts the dreamCategories request, handing this activity to
 * CategoryCallback. The observer reads categoryAdapter only when data arrives, so the adapter
 * assigned after it is in place by then.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.labellayout.LaybelLayout
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.dream.adapter.DreamCategoryAdapter
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamCategoryViewModel

/**
 * 解梦页面列表
 */
class DreamActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var searchLayout: RelativeLayout? = null
    var categoryRecycler: RecyclerView? = null
    var hotLabelLayout: LaybelLayout? = null
    var categoryAdapter: DreamCategoryAdapter? = null
    var viewModel: DreamCategoryViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnl_activity_dream)
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init()

        // ViewModelProvider scopes the view model to this activity, so it and its LiveData outlive
        // configuration changes such as rotation.
        viewModel = ViewModelProvider(this).get(DreamCategoryViewModel::class.java)

        titleBar = findViewById(R.id.title_bar_dream)
        searchLayout = findViewById(R.id.vg_dream_search)
        val hotLayout: LinearLayout? = findViewById(R.id.vg_dream_hot)
        val categoryLayout: LinearLayout? = findViewById(R.id.vg_category)
        hotLabelLayout = findViewById(R.id.label_layout)
        categoryRecycler = findViewById(R.id.recycler_dream_category)

        titleBar?.setLeftButtonClickListener(LeftClickListener(this))
        searchLayout?.setOnClickListener { v ->
            // 点击搜索
            startActivity(Intent(this, DreamSearchActivity::class.java))
        }

        // LiveData delivers only once the activity is at least STARTED, which is after onCreate
        // returns, so categoryAdapter set further down is no longer null at the first call; a null
        // dto passes null to both the grid and the label adapter.
        viewModel?.categoryData?.observe(this) { dto ->
            // 分类数据和热门标签
            categoryAdapter?.setData(dto?.categoryList)
            val list: List<DTODreamCategory.DTODreamHotItem>? = dto?.hotList
            // Old labels are removed before the new adapter is set, so each emission starts from
            // an empty layout.
            hotLabelLayout?.removeAllViews()
            hotLabelLayout?.setAdapter(HotLabelAdapter(list, this))
        }

        categoryAdapter = DreamCategoryAdapter()
        // Four columns: ten categories lay out as rows of 4, 4 and 2.
        categoryRecycler?.layoutManager = GridLayoutManager(this, 4)
        categoryRecycler?.adapter = categoryAdapter
        categoryAdapter?.setOnItemClickListener(CategoryItemClickListener(this))

        ApiServiceHolder.getService().dreamCategories()
                ?.enqueue(CategoryCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
