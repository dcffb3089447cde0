/*
 * Renders label/content rows in a RecyclerView. Each row inflates the same layout, and any item
 * implementing LabelContentData supplies its two strings.
 */
package com.lanberia.library_weather.wnl.weight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R

class LabelContentAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.fortune_view_holder_label_content, parent, false)
        return LabelContentViewHolder(itemView)
    }

    class LabelContentViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val labelView: TextView?
        private val contentView: TextView?

        init {
            labelView = itemView.findViewById(R.id.tv_label)
            contentView = itemView.findViewById(R.id.tv_content)
        }

        override fun bindData(data: Any?, position: Int) {
            // A non-null item of another type throws ClassCastException here. A null item passes,
            // and the views are left as they were.
            val labelContentData = data as LabelContentData?
            if (labelContentData != null) {
                // Visibility is set in both branches because recycled holders keep their previous
                // state. Without the VISIBLE reset, a row that was blank once would stay hidden.
                if (labelContentData.getViewLabel().isNullOrBlank()) {
                    labelView?.visibility = View.GONE
                } else {
                    labelView?.visibility = View.VISIBLE
                    labelView?.text = labelContentData.getViewLabel()
                }
                if (labelContentData.getViewContent().isNullOrBlank()) {
                    contentView?.visibility = View.GONE
                } else {
                    contentView?.text = labelContentData.getViewContent()
                    contentView?.visibility = View.VISIBLE
                }
            }
        }

    }


    /**
     * The contract that list items implement. A null or blank value hides that text view for the
     * row.
     */
    interface LabelContentData {
        fun getViewLabel(): String?
        fun getViewContent(): String?
    }
}
