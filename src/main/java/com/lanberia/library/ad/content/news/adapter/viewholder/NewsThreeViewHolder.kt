package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

/**
 * 三图布局
 */
class NewsThreeViewHolder(view: View) : CommonNewsViewHolder(view)
