/*
 * Lists the dream entries of one category in a two-column grid; the category is named by the
 * arg_category intent extra. That name goes straight into the dreamCategoryByName request, whose
 * result is handled by QueryCallback with this activity. The queryData observer fills the grid,
 * and the search bar opens DreamSearchActivity.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.dream.adapter.DreamCategoryQueryListAdapter
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamCategoryViewModel

/**
 * 分类查询列表
 *
 * 获取分类列表的合集
 */
class DreamCategoryActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var searchLayout: RelativeLayout? = null
    var categoryRecycler: RecyclerView? = null
    var queryAdapter: DreamCategoryQueryListAdapter? = null
    var viewModel: DreamCategoryViewModel? = null
    var categoryName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(DreamCategoryViewModel::class.java)
        setContentView(R.layout.wnl_activity_dream_category)
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init()

        // May be null when the extra is missing; it is passed to the request unchanged.
        categoryName = intent?.getStringExtra("arg_category")

        titleBar = findViewById<TitleBar>(R.id.title_bar_dream_category)
        searchLayout = findViewById(R.id.vg_dream_search)
        categoryRecycler = findViewById(R.id.recycler_dream_category)
        queryAdapter = DreamCategoryQueryListAdapter()
        // Two columns: five entries fill rows of 2, 2 and 1.
        categoryRecycler?.layoutManager = GridLayoutManager(this, 2)
        categoryRecycler?.adapter = queryAdapter
        queryAdapter?.setOnItemClickListener(QueryItemClickListener(this))

        titleBar?.setLeftButtonClickListener(LeftClickListener(this))
        searchLayout?.setOnClickListener { v ->
            // 点击搜索
            startActivity(Intent(this, DreamSearchActivity::class.java))
        }

        viewModel?.queryData?.observe(this) { dto ->
            if (dto != null && !dto.categoryList.isNullOrEmpty()) {
                val item = dto.categoryList?.get(0)
                queryAdapter?.setData(item?.categoryContentList)
            }
        }

        // Enqueued last, after the adapter and observer are in place.
        ApiServiceHolder.getService().dreamCategoryByName(categoryName)
                ?.enqueue(QueryCallback(this))
    }
}
