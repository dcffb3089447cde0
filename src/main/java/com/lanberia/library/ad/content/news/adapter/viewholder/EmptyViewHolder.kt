package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

/**
 * 处理空布局
 */
class EmptyViewHolder(view: View) : BaseNewsViewHolder(view) {

    /**
     * 绑定数据
     */
    override fun bindItem(item: Any?, dataSourcePosition: Int) {
        // Nothing is bound; this holder only fills the slot for unknown types.
    }

}
