/*
 * Shows read-only feedback pictures: each row inflates one image view and loads its bound string
 * into it as a URL.
 */
package com.lanberia.library_base.feedback.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder

import app.core.base.image.ImageLoader
import com.lanberia.library_base.R

class FeedbackPicAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(R.layout.base_lib_view_holder_feedback_pic, parent, false)
        return FeedbackPicViewHolder(view)
    }

    class FeedbackPicViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val picView: ImageView? = itemView.findViewById(R.id.img_pic)

        override fun bindData(o: Any?, position: Int) {
            // There is no empty check or delete view here; every bound value, null included, is
            // passed to ImageLoader.loadUrl, and a non-String item throws ClassCastException.
            val imgUrl = o as String?
            ImageLoader.loadUrl(picView, imgUrl)
        }
    }
}
