// Stand-in for the AMap location SDK (com.amap.api:location), not served here: the privacy
// consent calls, and a location client that answers with the location the system property
// amap.location gives ("lat,lon,city"), or with an error when it is not set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private AMapLocationListener listener;
    private boolean started;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Answers once, on the main thread. */
    public void startLocation() {
        started = true;
        String setting = System.getProperty("amap.location");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(AMapLocation.of(setting));
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
