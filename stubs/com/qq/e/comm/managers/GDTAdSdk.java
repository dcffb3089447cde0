// Stand-in for the GDT (Tencent) ad SDK, not served here: it starts without a network and reports
// the start to its listener; its ads never fill.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static String appId;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
        } else {
            listener.onStartSuccess();
        }
    }
}
