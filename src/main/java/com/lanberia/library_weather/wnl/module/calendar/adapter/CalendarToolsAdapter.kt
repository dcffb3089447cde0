/*
 * Shows calendar tool entries. Each item's data is an Int code from 0 to 4. The holder maps the
 * code to a label and icon when binding, and to a destination when clicked. Codes 0–3 start an
 * activity with the item view's context. Code 4 navigates by ARouter path. Any other code, or
 * null, binds nothing and does nothing on click, because no branch matches.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.appwidget.AppWidgetListActivity
import com.lanberia.library_weather.wnl.module.datecalculate.CalculateDateActivity
import com.lanberia.library_weather.wnl.module.dream.DreamActivity
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationActivity
import com.lanberia.library_weather.R

/**
 * Adapter for the calendar tool entries.
 */
class CalendarToolsAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayout = LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_calendar_tools_item, parent, false
        )
        return CalendarToolsViewHolder(itemLayout)
    }

    /**
     * Looks up the icon and label views once in init and reuses them on every bind.
     */
    class CalendarToolsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        var iconView: ImageView? = null

        var labelView: TextView? = null

        init {
            iconView = itemView.findViewById(R.id.img_icon)
            labelView = itemView.findViewById(R.id.tv_label)
        }

        override fun bindData(data: Any?, position: Int) {
            // Codes outside 0–4 match no branch. A recycled holder would then keep the label and
            // icon of its earlier item.
            val type = data as Int?
            when {
                type == 0 -> {
                    labelView?.text = "周公解梦"
                    iconView?.setImageResource(R.drawable.wnl_ic_tools_dream)
                }
                type == 1 -> {
                    labelView?.text = "生理周期"
                    iconView?.setImageResource(R.drawable.wnl_ic_tools_menstruation)
                }
                type == 2 -> {
                    labelView?.text = "小组件"
                    iconView?.setImageResource(R.drawable.wnl_ic_tools_appwidget)
                }
                type == 3 -> {
                    labelView?.text = "日期计算"
                    iconView?.setImageResource(R.drawable.wnl_ic_tools_date)
                }
                type == 4 -> {
                    labelView?.text = "择吉日"
                    iconView?.setImageResource(R.drawable.wnl_ic_tools_yi_ji)
                }
            }
        }

        override fun onItemClick(data: Any?, position: Int) {
            // Uses the same code mapping as bindData: 0 DreamActivity, 1 MenstruationActivity, 2
            // AppWidgetListActivity, 3 CalculateDateActivity, 4 the yiJiDetail route.
            when (data as Int?) {
                0 -> {
                    // The flag check matters because Android rejects startActivity from a
                    // non-Activity context unless FLAG_ACTIVITY_NEW_TASK is set. A view's context
                    // can be a wrapper rather than the Activity itself.
                    itemView.context?.apply {
                        val intent = Intent(this, DreamActivity::class.java)
                        if (this !is Activity) {
                            // 非activity，设置FLAG_ACTIVITY_NEW_TASK标记
                            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }
                1 -> {
                    itemView.context?.apply {
                        val intent = Intent(this, MenstruationActivity::class.java)
                        if (this !is Activity) {
                            // 非activity，设置FLAG_ACTIVITY_NEW_TASK标记
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }
                2 -> {
                    itemView.context?.apply {
                        val intent = Intent(this, AppWidgetListActivity::class.java)
                        if (this !is Activity) {
                            // 非activity，设置FLAG_ACTIVITY_NEW_TASK标记
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }
                3 -> {
                    itemView.context?.apply {
                        val intent = Intent(this, CalculateDateActivity::class.java)
                        if (this !is Activity) {
                            // 非activity，设置FLAG_ACTIVITY_NEW_TASK标记
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }
                4 -> {
                    // Unlike the other codes, this one passes no Context and sets no flag; ARouter
                    // resolves the target from the path string.
                    ARouter.getInstance().build("/wnl/yiJiDetail").navigation()
                }
            }
        }

    }
}
