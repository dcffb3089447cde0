package core.app.push

import android.content.Context

/**
 * Registers push off the main thread.
 */
class PushRegisterThread(private val pushManager: PushManager, private val context: Context) : Thread() {
    override fun run() {
        pushManager.registerDefaultPush(context)
    }
}
