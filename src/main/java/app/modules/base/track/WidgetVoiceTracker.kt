package app.modules.base.track

import app.startup.AppBase
import com.umeng.analytics.MobclickAgent

/**
 * Sends statistics events to Umeng; an event without a name is not sent.
 */
object WidgetVoiceTracker {
    @JvmStatic
    fun track(event: TrackEvent) {
        val name = event.eventName
        val context = AppBase.instance
        if (name.isNullOrEmpty() || context == null) return
        MobclickAgent.onEvent(context, name, HashMap(event.params))
    }
}
