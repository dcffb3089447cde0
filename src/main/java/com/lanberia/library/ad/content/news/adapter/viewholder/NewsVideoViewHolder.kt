package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

/**
 * 视频布局
 */
class NewsVideoViewHolder(view: View) : CommonNewsViewHolder(view)
