package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

/**
 * 空白布局
 */
class NewsBlankViewHolder(view: View) : CommonNewsViewHolder(view)
