/*
 * Lists the forty-day detail items vertically under a title bar. The title and the items are read
 * once in onCreate from the "arg_title" and "arg_list" intent extras, and the items are handed to
 * the adapter at the end. The status bar is made immersive, with dark icons on white.
 */
package com.lanberia.library_weather.weather.forty

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityFortyDetailBinding
import com.lanberia.library_weather.weather.forty.adapter.FortyDetailAdapter
import com.lanberia.library_weather.weather.forty.dto.DTOForty.DTODetailItem

/**
 * @description: 40天數據詳情頁面
 */
class FortyDetailActivity : BaseActivity() {

    private var binding: ActivityFortyDetailBinding? = null
    private var adapter: FortyDetailAdapter? = null
    private var title: String? = null
    private var detailItems: List<DTODetailItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFortyDetailBinding.inflate(layoutInflater)
        // The binding is non-null here because it was assigned on the previous line.
        setContentView(binding!!.root)

        //狀態欄沉浸
        ImmersionBar.with(this)
            .statusBarView(binding?.weatherStatusBarView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .statusBarAlpha(0f)
            .init()

        intent?.let {
            title = it.getStringExtra("arg_title")

            try {
                // A missing or mistyped extra makes the cast throw; the exception is logged and
                // detailItems stays null.
                detailItems = it.getSerializableExtra("arg_list") as List<DTODetailItem>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //RecyclerView
        adapter = FortyDetailAdapter()
        binding?.run {
            recyclerFortyDetail.adapter = this@FortyDetailActivity.adapter
            recyclerFortyDetail.layoutManager = LinearLayoutManager(this@FortyDetailActivity)
        }


        //title bar
        binding?.titleBarFortyDetail?.setLeftButtonClickListener { finish() }
        // The title is null when the "arg_title" extra is absent.
        binding?.titleBarFortyDetail?.setTitle(title)

        //刷新数据
        adapter?.setData(detailItems)
    }
}
