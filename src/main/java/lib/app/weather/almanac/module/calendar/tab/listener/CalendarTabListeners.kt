/*
 * Listeners for calendar tab rows. A shared base shows an ad row's card when its ad appears and
 * hides it on dismissal or error. Three subclasses bind it to a particular holder type's card. A
 * separate click listener opens the festival page.
 */
package lib.app.weather.almanac.module.calendar.tab.listener

import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import com.lanberia.library_ad.core.listener.AdEventListener
import com.lanberia.library_weather.wnl.module.calendar.FestivalActivity
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarAdViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarFestivalViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarHourYiJiAdViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarLunarAdViewHolder

/** Shows an ad row's card while its ad shows, hides it otherwise. */
open class CardAdCallback(private val card: () -> CardView?) : AdEventListener {
    /**
     * The card is read through the lambda on each event, so the holder's current card is used; a
     * null card is ignored.
     */
    override fun onAdShow() {
        card()?.visibility = View.VISIBLE
    }

    override fun onAdDismiss() {
        card()?.visibility = View.GONE
    }

    /**
     * An error hides the card just as a dismissal does, so a failed ad leaves no empty frame.
     */
    override fun onAdError(code: Int, message: String?) {
        card()?.visibility = View.GONE
    }
}

/**
 * These three differ only in the holder type whose cardAd they read.
 */
class CalendarAdCallback(holder: CalendarAdViewHolder) : CardAdCallback({ holder.cardAd })

class HourYiJiAdCallback(holder: CalendarHourYiJiAdViewHolder) : CardAdCallback({ holder.cardAd })

class LunarAdCallback(holder: CalendarLunarAdViewHolder) : CardAdCallback({ holder.cardAd })

/** The festival row's "more": the festival page. */
class FestivalMoreClickListener(private val holder: CalendarFestivalViewHolder) : View.OnClickListener {
    // Starts FestivalActivity from the row view's context.
    override fun onClick(v: View?) {
        val context = holder.itemView.context
        context.startActivity(Intent(context, FestivalActivity::class.java))
    }
}
