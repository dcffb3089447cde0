package core.app.push

import app.startup.AppBase
import com.heytap.msp.push.callback.ICallBackResultService

/**
 * Heytap (OPPO) push answer: on success its register id, else the default channel.
 */
class HeytapRegisterCallback(private val pushManager: PushManager) : ICallBackResultService {
    override fun onRegister(responseCode: Int, registerID: String?) {
        if (responseCode == 0 && !registerID.isNullOrEmpty()) {
            pushManager.onRegistered("oppo", registerID)
        } else {
            pushManager.registerDefaultPush(AppBase.instance ?: return)
        }
    }
}
