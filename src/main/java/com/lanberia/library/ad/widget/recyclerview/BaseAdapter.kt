package com.lanberia.library.ad.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over plain items; each row's holder binds its item in bindItem.
 */
abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any?>()

    fun setData(list: List<*>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseViewHolder<*>)?.bindItem(getItem(position), position)
    }
}

/**
 * A row of a [BaseAdapter].
 */
abstract class BaseViewHolder<T>(view: android.view.View) : RecyclerView.ViewHolder(view) {
    abstract fun bindItem(item: Any?, dataSourcePosition: Int)

    open fun bindPlaceholder(item: Any?, dataSourcePosition: Int) {}
}
