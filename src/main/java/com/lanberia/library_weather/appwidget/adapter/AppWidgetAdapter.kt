/*
 * Lists WidgetType entries, each row showing the type's preview image and title.
 * BaseRecyclerAdapter creates rows through onCreateViewHolder, then calls bindData and onItemClick
 * on the holder. Only the two weather types react to a tap, by opening AppWidgetEditActivity.
 */
package com.lanberia.library_weather.appwidget.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.AppWidgetEditActivity
import com.lanberia.library_weather.widget.WidgetType

/** The widget list's rows: each widget's preview and name; a weather widget's row opens the style editor. */
class AppWidgetAdapter : BaseRecyclerAdapter() {

    /**
     * Every row uses the same layout, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WidgetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wlist_item_app_widget, parent, false))

    class WidgetViewHolder(itemView: View) : BaseViewHolder(itemView) {
        // The !! throws while the holder is built if the layout lacks either id.
        private val preview: ImageView = itemView.findViewById(R.id.img_widget_preview)!!
        private val name: TextView = itemView.findViewById(R.id.tv_widget_name)!!

        override fun bindData(data: Any?, position: Int) {
            // The cast throws if the adapter holds anything other than a WidgetType.
            val type = data as WidgetType
            preview.setImageResource(type.preview)
            name.setText(type.title)
        }

        override fun onItemClick(data: Any?, position: Int) {
            // Other types ignore the tap. The edit screen opens with no extra that says which
            // weather type was tapped.
            if (data == WidgetType.WEATHER_41 || data == WidgetType.WEATHER_42) {
                itemView.context.startActivity(Intent(itemView.context, AppWidgetEditActivity::class.java))
            }
        }
    }
}
