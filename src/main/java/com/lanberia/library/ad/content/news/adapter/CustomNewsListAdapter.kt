/*
 * Maps each item in a news feed to one of several row layouts. getItemViewType reads the numeric
 * style code from the item's IDTONewsListItem, and onCreateViewHolder turns that code into an
 * inflated layout with its matching holder. Binding itself happens in the holders:
 * CommonNewsViewHolder subclasses handle the 1001–1006 styles and NewsAdViewHolder handles 2001.
 * The codes returned by item implementations must match the branches here, because any code not
 * listed falls through to the empty layout.
 */
package com.lanberia.library.ad.content.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem
import com.lanberia.library.ad.content.news.adapter.viewholder.BaseNewsViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.EmptyViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsAdViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsBigViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsBlankViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsDoubleViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsSingleViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsThreeViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsVideoViewHolder
import com.lanberia.library.ad.widget.recyclerview.BaseAdapter

/**
 * 资讯信息流的适配器
 */
class CustomNewsListAdapter : BaseAdapter() {

    override fun getItemViewType(position: Int): Int {
        // A null item yields type 0, which onCreateViewHolder sends to the else branch and the
        // empty layout. A non-null item that is not an IDTONewsListItem makes this cast throw.
        val item = getItem(position) as IDTONewsListItem?
        return item?.getNewsItemType() ?: 0
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BaseNewsViewHolder
        // Each code inflates its own layout without attaching it to parent, since RecyclerView
        // attaches the row later. For example, a DTOBaiduProxy with three small images reports
        // 1004 and gets NewsThreeViewHolder, while a DTONewsAd always reports 2001 and gets
        // NewsAdViewHolder.
        when (viewType) {
            1001 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_blank, parent, false)
                holder = NewsBlankViewHolder(view)
            }

            1002 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_single, parent, false)
                holder = NewsSingleViewHolder(view)
            }

            1003 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_double, parent, false)
                holder = NewsDoubleViewHolder(view)
            }

            1004 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_three, parent, false)
                holder = NewsThreeViewHolder(view)
            }

            1005 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_big, parent, false)
                holder = NewsBigViewHolder(view)
            }

            1006 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_video, parent, false)
                holder = NewsVideoViewHolder(view)
            }

            2001 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_ad_sdk, parent, false)
                holder = NewsAdViewHolder(view)
            }

            else -> {
                // Catches 0 and every unlisted code, so an unexpected style still gets a row
                // instead of failing.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news_empty, parent, false)
                holder = EmptyViewHolder(view)
            }
        }
        return holder
    }

}
