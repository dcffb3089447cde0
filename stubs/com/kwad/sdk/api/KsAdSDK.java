// Stand-in for the Kuaishou (KS) ad SDK, not served here: init keeps the app id; its ads never fill.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static String appId;

    public static boolean init(Context context, String id) {
        appId = id;
        return id != null && !id.isEmpty();
    }
}
