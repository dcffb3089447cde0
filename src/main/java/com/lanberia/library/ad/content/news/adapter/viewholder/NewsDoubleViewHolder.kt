package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

/**
 * 两图布局
 */
class NewsDoubleViewHolder(view: View) : CommonNewsViewHolder(view)
