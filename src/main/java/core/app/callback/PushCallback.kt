package core.app.callback

import android.util.Log

/**
 * Told the push channel and register id once push registration answers.
 */
class PushCallback {
    fun onRegistered(platform: String, registerId: String?) {
        Log.i("PushCallback", "push $platform registered: $registerId")
    }
}
