// Stand-in for the CSJ (Pangle) ad SDK, not served here: init answers through its callback; its
// ads never fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initSuccess;
    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = config.getAppId() != null && !config.getAppId().isEmpty();
        if (initSuccess) {
            callback.success();
        } else {
            callback.fail(4000, "appId is empty");
        }
    }
}
