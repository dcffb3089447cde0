package app.modules.weather.ad

import android.content.Context
import app.modules.base.track.TrackEvent
import app.modules.base.track.WidgetVoiceTracker

/** Reports a page's ad view as a tracking event. */
object StatHelper {
    fun report(context: Context, event: String) = WidgetVoiceTracker.track(TrackEvent().apply { eventName = event })
}
