/*
 * Runs the dream search page: it opens with the input focused and the keyboard toggled, and text
 * changes go to SearchTextWatcher with this activity. Results come from the view model's
 * searchData into a vertical list with an empty-state image. History comes from historyData as
 * tappable labels. Tapping a label re-records that entry with the current time and opens
 * DreamResultActivity in place of this page. The clear icon deletes all history rows through the
 * database DAO.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.labellayout.LaybelLayout
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.adapter.DreamSearchAdapter
import com.lanberia.library_weather.wnl.module.dream.db.FortuneDatabase
import com.lanberia.library_weather.wnl.module.dream.db.entity.DreamHistory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamSearchViewModel
import app.startup.AppBase
import com.blankj.utilcode.util.KeyboardUtils
import retrofit2.Call

/**
 * 解梦的搜索
 */
class DreamSearchActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var searchInput: EditText? = null
    var cancelView: TextView? = null
    var clearHistoryView: ImageView? = null
    var historyLayout: LinearLayout? = null
    var searchLayout: RelativeLayout? = null
    var recyclerView: RecyclerView? = null
    var noDataView: ImageView? = null
    var labelLayout: LaybelLayout? = null
    var viewModel: DreamSearchViewModel? = null
    var adapter: DreamSearchAdapter? = null
    var searchCall: Call<ApiResponse<DTODreamSearch>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(DreamSearchViewModel::class.java)
        setContentView(R.layout.wnl_activity_dream_search)
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init()

        titleBar = findViewById(R.id.title_bar_dream_search)
        searchInput = findViewById(R.id.et_dream_search)
        cancelView = findViewById(R.id.tv_search_cancel)
        clearHistoryView = findViewById(R.id.img_history_clear)
        historyLayout = findViewById(R.id.linear_history)
        recyclerView = findViewById(R.id.recycler_search)
        labelLayout = findViewById(R.id.label_layout)
        searchLayout = findViewById(R.id.rel_search)
        noDataView = findViewById(R.id.img_no_data)

        // Focuses the input and toggles the soft keyboard through the application-wide
        // InputMethodManager so typing can start at once; the cast is nullable, so a missing
        // service just skips the call.
        searchInput?.requestFocus()
        (AppBase.getInstance()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT)
        titleBar?.setLeftButtonClickListener(LeftClickListener(this))
        viewModel?.searchData?.observe(this) { data ->
            // 搜索结果
            noDataView?.setVisibility(if (data?.list?.isEmpty() == false) View.GONE else View.VISIBLE)
            // adapter is created below, but LiveData only delivers after onCreate, by which time
            // it is set.
            adapter?.setData(data?.list)
        }
        /**
         * 搜索文本监听
         */
        searchInput?.addTextChangedListener(SearchTextWatcher(this))
        // Returns true for every action, so the editor's default handling never runs; only the
        // search key also hides the keyboard.
        searchInput?.setOnEditorActionListener { _, actionId, _ ->
            // 点击之后关闭键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
            }
            true
        }

        /**
         * 取消
         */
        cancelView?.setOnClickListener { v: View ->
            searchInput?.setText("")
            // Cancel only empties the field and hides the keyboard; the page stays open.
            KeyboardUtils.hideSoftInput(this)
        }

        // Wiping history is handed to the database's query executor instead of running inside the
        // click handler.
        clearHistoryView?.setOnClickListener { v: View? -> FortuneDatabase.getInstance().queryExecutor.execute { FortuneDatabase.getInstance().dao().deleteAll() } }

        /**
         * 记录
         */
        viewModel?.historyData?.observe(this) { data ->
            labelLayout?.removeAllViews()
            // Each history emission rebuilds the label row: views are cleared, then a fresh
            // adapter over the new list is set.
            labelLayout?.setAdapter(object : LaybelLayout.Adapter(data) {
                override fun createView(): View {
                    // Inflated with attachToRoot false so the label layout adds and positions the
                    // view itself.
                    return LayoutInflater.from(this@DreamSearchActivity).inflate(R.layout.wnl_dream_history_item, labelLayout, false)
                }

                override fun bindView(convertView: View, data: Any?) {
                    // A list element that is not a DreamHistory makes this cast throw
                    // ClassCastException; a null element stays null and its click does nothing.
                    val item = data as DreamHistory?
                    val textView = convertView.findViewById<TextView>(R.id.tv_history)
                    textView?.setOnClickListener { v ->
                        item?.let {
                            // A fresh copy with the current time is inserted instead of editing
                            // the shown item, keeping the same id and name.
                            val newHistory = DreamHistory()
                            newHistory.id = item.id
                            // A null name is stored as an empty string.
                            newHistory.name = item.name ?: ""
                            newHistory.time = System.currentTimeMillis()
                            // 插入
                            FortuneDatabase.getInstance().queryExecutor.execute { FortuneDatabase.getInstance().dao().insert(newHistory) }
                            val id = item.id
                            val dreamResultActivity: Class<*> = DreamResultActivity::class.java
                            val intent = Intent(this@DreamSearchActivity, dreamResultActivity)
                            intent.putExtra("arg_dream_id", id)
                            intent.putExtra("arg_dream_name", item.name)
                            this@DreamSearchActivity.startActivity(intent)
                            // Finishing here removes the search page from the back stack, so Back
                            // from the result skips it.
                            this@DreamSearchActivity.finish()
                        }
                    }
                    textView?.text = item?.name
                }
            })
        }

        // Taps on result rows go to SearchItemClickListener, which is given this activity.
        adapter = DreamSearchAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(SearchItemClickListener(this))
    }
}
