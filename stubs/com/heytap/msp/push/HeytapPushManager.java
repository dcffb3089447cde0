// Stand-in for the Heytap (OPPO) push SDK, not served here: this device has no Heytap push
// service, so registering answers with an error code and no register id.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(CODE_SERVICE_UNAVAILABLE, null);
        }
    }
}
