// Stand-in for the Baidu Mobads SDK, not served here: the configuration builder; init only keeps it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static BDAdConfig current;
    private final String appName;
    private final String appsid;

    private BDAdConfig(String appName, String appsid) {
        this.appName = appName;
        this.appsid = appsid;
    }

    /**
     * Only keeps this config as the current one; the Baidu SDK starts its ad engine here.
     */
    public void init() {
        current = this;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String name) {
            appName = name;
            return this;
        }

        public Builder setAppsid(String id) {
            appsid = id;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appName, appsid);
        }
    }
}
