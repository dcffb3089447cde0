/*
 * Routes a tapped lamp to the wish page with its code, started from the fragment's activity; items
 * of other types are ignored.
 */
package com.lanberia.library_weather.wnl.module.pray.light

import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightListData

/** A lamp of the list opens its wish page. */
class ListItemClickListener(private val fragment: PrayLightListFragment) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(data: Any?, position: Int) {
        val light = data as? DTOLightListData.DTOLightItem ?: return
        // A null light code is passed on unchanged.
        ARouter.getInstance().build("/pray/lightWish").withString("light_code", light.lightCode).navigation(fragment.activity)
    }
}
