package core.app.push

import android.content.Context
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient

/**
 * vivo push answer: state 0 is on, with its register id; else the default channel.
 */
class VivoPushStateListener(private val pushManager: PushManager, private val context: Context) : IPushActionListener {
    override fun onStateChanged(state: Int) {
        if (state == 0) {
            pushManager.onRegistered("vivo", PushClient.getInstance(context).regId)
        } else {
            pushManager.registerDefaultPush(context)
        }
    }
}
