/*
 * Adapters for the lamp pages. Tags reuse the lot tag holder, and both lamp lists share one row
 * layout and one holder. LightRowHolder binds by the item's type, so one holder serves both the
 * lamp catalogue and the user's own lamps. Only the user's lamps open a detail page from the
 * holder's own click.
 */
package com.lanberia.library_weather.wnl.module.pray.light.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.image.ImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderLingQianTagBinding
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightListData
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightMyListData
import com.lanberia.library_weather.wnl.module.qian.adapter.LingQianTagViewHolder

/** A lamp's tags, as the lot tags are shown. */
class PrayLightTagAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LingQianTagViewHolder(ViewHolderLingQianTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}

/** A row of a lamp list: picture, name, text. */
class LightRowHolder(view: View) : BaseViewHolder(view) {
    /**
     * Looked up once per holder, not at each bind.
     */
    private val image: ImageView = view.findViewById(R.id.img_light)!!
    private val name: TextView = view.findViewById(R.id.tv_name)!!
    private val desc: TextView = view.findViewById(R.id.tv_desc)!!

    fun show(img: String?, title: String?, text: String?) {
        ImageLoader.load(image, img)
        name.text = title
        desc.text = text
    }

    /**
     * A catalogue lamp shows its picture, name and text; a lamp of the user gets no picture, shows
     * its name with the wisher, and puts the wish above its effect text.
     */
    override fun bindData(data: Any?, position: Int) {
        (data as? DTOLightListData.DTOLightItem)?.let { show(it.lightImg, it.lightName, it.lightDesc) }
        (data as? DTOLightMyListData.DTOMyLight)?.let { show(null, "${it.lightName} · ${it.wishPeople}", "${it.wishDesc}\n${it.effectiveDesc}") }
    }

    /** My lamp opens its detail. */
    override fun onItemClick(data: Any?, position: Int) {
        (data as? DTOLightMyListData.DTOMyLight)?.let {
            ARouter.getInstance().build("/pray/lightDetail").withInt("wish_id", it.wishId).navigation(itemView.context)
        }
    }
}

/**
 * Inflated with the parent for its layout params but not attached; the RecyclerView adds it.
 */
private fun row(parent: ViewGroup) = LayoutInflater.from(parent.context).inflate(R.layout.pray_view_holder_light, parent, false)

class PrayLightListAdapter : BaseRecyclerAdapter() {
    // Uses the same row as PrayLightMyListAdapter; the data's type decides what the holder shows.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LightRowHolder(row(parent))
}

class PrayLightMyListAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LightRowHolder(row(parent))
}
