package core.app.push

import android.content.Context
import core.app.callback.PushCallback

/**
 * Keeps which push channel registered and its register id, and tells the callback.
 */
class PushManager private constructor() {

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }

    var callback: PushCallback? = null
    var platform: String? = null
        private set
    var registerId: String? = null
        private set

    /**
     * No vendor push service on this phone: the app's own default channel, which has no register id.
     */
    fun registerDefaultPush(context: Context) {
        onRegistered("default", null)
    }

    fun onRegistered(platform: String, registerId: String?) {
        this.platform = platform
        this.registerId = registerId
        callback?.onRegistered(platform, registerId)
    }
}
