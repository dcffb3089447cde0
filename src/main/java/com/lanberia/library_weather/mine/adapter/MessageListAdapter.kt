/*
 * Inflates the message list row layout and wraps it in a MessageListViewHolder, which does the
 * binding and click handling that BaseRecyclerAdapter routes to it.
 */
package com.lanberia.library_weather.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderMessageListBinding
import com.lanberia.library_weather.R

class MessageListAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, so RecyclerView adds the row to parent and the
        // inflater does not.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_message_list, parent, false)
        val binding = ViewHolderMessageListBinding.bind(rootView)
        return MessageListViewHolder(binding)
    }
}
