/*
 * Logs the gdt ad SDK's start result: info on success, a warning with the exception on failure.
 */
package core.app.ad.sdk.platform.gdt

import android.util.Log
import com.qq.e.comm.managers.GDTAdSdk

class GdtStartListener : GDTAdSdk.OnStartListener {
    override fun onStartSuccess() {
        Log.i("GdtStartListener", "gdt ad sdk ready")
    }

    override fun onStartFailed(e: Exception?) {
        Log.w("GdtStartListener", "gdt ad sdk failed", e)
    }
}
