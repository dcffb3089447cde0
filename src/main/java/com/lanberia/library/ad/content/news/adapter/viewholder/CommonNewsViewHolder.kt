/*
 * Binds the shared news row fields for every non-ad style holder. The init block looks up the
 * title, source and time views, three image views and the ad-source container once per holder. A
 * layout missing an id leaves that field null, and every use is a safe call. bindItem casts the
 * item and delegates to bindNews, which fills the text, chooses how many images to load from the
 * URL count, toggles the ad-source container and then hands itemView to the item's handleClick.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem
import app.core.base.image.ImageLoader

/**
 * 处理样式绑定
 */
abstract class CommonNewsViewHolder(view: View) : BaseNewsViewHolder(view) {

    var titleView: TextView? = null

    var sourceView: TextView? = null

    var timeView: TextView? = null

    var imageView1: ImageView? = null

    var imageView2: ImageView? = null

    var imageView3: ImageView? = null

    var adSourceParent: LinearLayout? = null

    init {
        itemView?.let {
            titleView = it.findViewById(R.id.tv_news_title)
            sourceView = it.findViewById(R.id.tv_news_source)
            timeView = it.findViewById(R.id.tv_news_time)
            imageView1 = it.findViewById(R.id.img_news_1)
            imageView2 = it.findViewById(R.id.img_news_2)
            imageView3 = it.findViewById(R.id.img_news_3)
            adSourceParent = it.findViewById(R.id.linear_ad_source_parent)
        }
    }

    /**
     * 绑定数据
     */
    override fun bindItem(item: Any?, dataSourcePosition: Int) {
        bindNews(item as IDTONewsListItem?)
    }

    /**
     * 占位符
     */
    override fun bindPlaceholder(item: Any?, dataSourcePosition: Int) {
    }

    /**
     * 绑定
     */
    open fun bindNews(item: IDTONewsListItem?) {
        item ?: return
        titleView?.text = item.getNewsTitle()
        sourceView?.text = item.getNewsSource()
        timeView?.text = item.getNewsPublishTime()
        val images = item.getNewsImageUrls()
        // A null list leaves all image views untouched, and an empty list loads the news_empty
        // drawable into all three. URLs beyond the third are ignored.
        if (null != images) {
            if (images.size == 1) {
                // 单图
                ImageLoader.loadUrl(this.imageView1, images[0])
            } else if (images.size == 2) {
                // 两图
                ImageLoader.loadUrl(this.imageView1, images[0])
                ImageLoader.loadUrl(this.imageView2, images[1])
            } else if (images.size >= 3) {
                // 三图
                ImageLoader.loadUrl(this.imageView1, images[0])
                ImageLoader.loadUrl(this.imageView2, images[1])
                ImageLoader.loadUrl(this.imageView3, images[2])
            } else {
                // 空图
                ImageLoader.loadResource(this.imageView1, R.drawable.news_empty)
                ImageLoader.loadResource(this.imageView2, R.drawable.news_empty)
                ImageLoader.loadResource(this.imageView3, R.drawable.news_empty)
            }
        }
        // Content type 3, which DTOBaiduProxy sets for ad-type data, shows the ad-source
        // container. Every other type hides it, which also resets a recycled holder.
        if (item.getNewsContentType() == 3) {
            // 广告
            adSourceParent?.visibility = View.VISIBLE
        } else {
            // 非广告
            adSourceParent?.visibility = View.GONE
        }
        // Runs on each bind after all fields are set, passing the whole row view.
        item.handleClick(itemView)
    }

}
