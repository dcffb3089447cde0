// Stand-in for the Umeng common SDK (com.umeng.umsdk:common), not served here: it only records
// the configuration it is given; no statistics leave the device.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;
    private static boolean preInitDone;
    private static boolean initDone;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channelName) {
        channel = channelName;
        preInitDone = true;
    }

    public static void init(Context context, String appKey, String channelName, int deviceType, String pushSecret) {
        channel = channelName;
        initDone = true;
    }
}
