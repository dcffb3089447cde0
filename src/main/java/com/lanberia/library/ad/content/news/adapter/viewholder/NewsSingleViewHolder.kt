package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

/**
 * 单图布局
 */
class NewsSingleViewHolder(view: View) : CommonNewsViewHolder(view)
