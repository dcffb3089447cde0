/*
 * Shared abstract parent for forty tab view holders; it adds no members to BaseViewHolder.
 */
package com.lanberia.library_weather.weather.forty.adapter

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.forty.model.FortyTabItem

abstract class BaseFortyTabViewHolder(view: View) : BaseViewHolder(view)
