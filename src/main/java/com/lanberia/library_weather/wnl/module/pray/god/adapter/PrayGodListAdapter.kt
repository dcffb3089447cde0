/*
 * Builds each row as a bare LinearLayout. On bind it fills the row with one inflated cell per god
 * in the item's list, and each cell loads its image and routes to the god detail page by code.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.image.ImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodList

/** Rows of up to three gods; a god opens its detail page. */
class PrayGodListAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowHolder(LinearLayout(parent.context).apply {
            // Full width and wrap height; the LinearLayout's default horizontal orientation lays
            // the cells side by side.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    /**
     * An item that is not a list, or that holds no god items, leaves the row empty.
     */
    class RowHolder(private val row: LinearLayout) : BaseViewHolder(row) {
        override fun bindData(data: Any?, position: Int) {
            // Holders are recycled, so the old cells go before the new ones are added.
            row.removeAllViews()
            (data as? List<*>)?.filterIsInstance<DTOGodList.DTOGodListItem>()?.forEach { god ->
                val cell = LayoutInflater.from(row.context).inflate(R.layout.pray_view_holder_god_item, row, false)
                ImageLoader.load(cell.findViewById<ImageView>(R.id.img_god)!!, god.godImg)
                cell.findViewById<TextView>(R.id.tv_god_name)!!.text = god.godName
                cell.setOnClickListener {
                    ARouter.getInstance().build("/pray/godDetail").withString("god_code", god.godCode).navigation()
                }
                row.addView(cell)
            }
        }
    }
}
