package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

/**
 * 大图布局
 */
class NewsBigViewHolder(view: View) : CommonNewsViewHolder(view)
