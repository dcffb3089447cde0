// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core), not served here: it keeps the
// platform keys and file providers it is given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> CONFIG = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIG.put("weixin", appId);
    }

    public static void setWXFileProvider(String authority) {
        CONFIG.put("weixin.fileprovider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIG.put("qq", appId);
    }

    public static void setQQFileProvider(String authority) {
        CONFIG.put("qq.fileprovider", authority);
    }
}
