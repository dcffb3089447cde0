package core.app.callback

import android.util.Log

/**
 * Told how an ad SDK's start-up went.
 */
class AdInitCallback {
    fun onSuccess(platform: String) {
        Log.i("AdInitCallback", "$platform ad sdk ready")
    }

    fun onFail(platform: String, code: Int, message: String?) {
        Log.w("AdInitCallback", "$platform ad sdk failed: $code $message")
    }
}
