package lib.app.weather.almanac.module.calendar.tab.listener

import android.view.View
import app.modules.weather.almanac.module.calendar.model.item.HistoryController
import com.lanberia.library_ad.core.listener.AdEventListener
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder

/**
 * The constellation row's icon opens the sign's page, as a tap on the row does.
 */
class ConstellationClickListener(
    private val holder: CalendarConstellationViewHolder,
    private val controller: HistoryController?
) : View.OnClickListener {
    override fun onClick(v: View?) = holder.onItemClick(controller, holder.adapterPosition)
}

/**
 * The row's text ad: its frame shows only while an ad is shown.
 */
class ConstellationLoadCallback(private val holder: CalendarConstellationViewHolder) : AdEventListener {
    override fun onAdShow() {
        holder.textAdContainer?.visibility = View.VISIBLE
    }

    override fun onAdDismiss() {
        holder.textAdContainer?.visibility = View.GONE
    }

    override fun onAdError(code: Int, msg: String?) {
        holder.textAdContainer?.visibility = View.GONE
    }
}
