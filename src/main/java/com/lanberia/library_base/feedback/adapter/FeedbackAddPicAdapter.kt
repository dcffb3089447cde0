/*
 * Builds the feedback form's picture grid, where each cell shows either a chosen picture with its
 * delete icon or, for an empty entry, the add-picture placeholder.
 */
package com.lanberia.library_base.feedback.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder

import app.core.base.image.ImageLoader
import com.lanberia.library_base.R

class FeedbackAddPicAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.base_lib_view_holder_feedback_add_pic, parent, false)
        return FeedbackAddPicViewHolder(view)
    }

    class FeedbackAddPicViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Views are looked up once per holder and are nullable, so a layout lacking an id just
         * skips that view's updates.
         */
        val picView: ImageView? = itemView.findViewById(R.id.img_pic)
        val addPicLayout: LinearLayout? = itemView.findViewById(R.id.linear_add_pic)
        val deleteView: ImageView? = itemView.findViewById(R.id.img_del)

        override fun bindData(o: Any?, position: Int) {
            val imgUrl = o as String?
            if (TextUtils.isEmpty(imgUrl)) {
                addPicLayout?.visibility = View.VISIBLE
                picView?.visibility = View.GONE
                deleteView?.visibility = View.GONE
            } else {
                addPicLayout?.visibility = View.GONE
                picView?.visibility = View.VISIBLE
                deleteView?.visibility = View.VISIBLE
                ImageLoader.loadUrl(picView, imgUrl)
            }

            // Runs on every bind, in both branches, so deleteView receives the current item and
            // position even while hidden.
            subViewsOnClickListener(deleteView, o, position)
        }
    }
}
