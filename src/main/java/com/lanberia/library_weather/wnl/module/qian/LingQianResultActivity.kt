/*
 * Shows one drawn lot's answer. onCreate sets up the title bar and two lists and then calls load.
 * load sends the request and passes the result to show, which fills in the lot's sort and level
 * and hands the tags and labelled texts to their adapters. The base class asks for the answer by
 * divination code and order code. LingQianAnswerActivity overrides only load, asking by lot id
 * instead, and reuses the same screen and show. start always opens the base class, with the code,
 * the order code and a from-history flag as extras.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.pray.onMain
import com.lanberia.library_weather.wnl.module.pray.payload
import com.lanberia.library_weather.wnl.module.pray.prayApi
import com.lanberia.library_weather.wnl.module.qian.adapter.LingQianContentAdapter
import com.lanberia.library_weather.wnl.module.qian.adapter.LingQianTagAdapter
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer

/** The answer of a lot drawn before (an order of the history). */
open class LingQianResultActivity : BaseActivity() {
    private val tagAdapter = LingQianTagAdapter()
    private val contentAdapter = LingQianContentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ling_qian_result)
        // The !! makes a layout without these ids fail here. The title extra is optional; when it
        // is absent, the layout's own title stays.
        val titleBar = findViewById<TitleBar>(R.id.title_bar)!!
        titleBar.setLeftButtonClickListener { finish() }
        intent.getStringExtra("arg_ling_qian_title")?.let { titleBar.setTitle(it) }
        findViewById<RecyclerView>(R.id.recycler_tag)!!.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = tagAdapter
        }
        findViewById<RecyclerView>(R.id.recycler_content)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = contentAdapter
        }
        // load runs last, after setContentView, because show looks up tv_sort and tv_level in this
        // layout.
        load()
    }

    protected open fun load() {
        prayApi().getLingQianResult(payload("divination_code" to intent.getStringExtra(ARG_CODE),
            "order_code" to intent.getStringExtra(ARG_ORDER))).onMain(this, ::show)
    }

    protected fun show(answer: DTOLingQianAnswer?) {
        // A null answer leaves the screen as laid out, with empty lists.
        answer ?: return
        findViewById<TextView>(R.id.tv_sort)!!.text = answer.sort
        findViewById<TextView>(R.id.tv_level)!!.text = answer.level
        tagAdapter.setData(answer.tagList)
        contentAdapter.setData(answer.contentList)
    }

    companion object {
        private const val ARG_CODE = "arg_code"
        private const val ARG_ORDER = "arg_order_code"

        @JvmStatic
        fun start(context: Context, code: String?, orderCode: String?, fromHistory: Boolean) {
            context.startActivity(Intent(context, LingQianResultActivity::class.java)
                .putExtra(ARG_CODE, code).putExtra(ARG_ORDER, orderCode).putExtra("arg_from_history", fromHistory))
        }
    }
}

/** The answer of the lot just drawn (three holy cups in a row); reading it keeps the order. */
class LingQianAnswerActivity : LingQianResultActivity() {
    override fun load() {
        prayApi().getLingQianAnswer(payload("divination_id" to intent.getStringExtra("arg_ling_qian_id"))).onMain(this, ::show)
    }
}
