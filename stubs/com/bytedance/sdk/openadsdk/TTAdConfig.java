// Stand-in for the CSJ (Pangle) ad SDK's configuration, not served here.
package com.bytedance.sdk.openadsdk;

/**
 * Holds only the app id and name the builder collects; TTAdSdk.init fails when the app id is
 * empty.
 */
public class TTAdConfig {
    private final String appId;
    private final String appName;

    private TTAdConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String id) {
            appId = id;
            return this;
        }

        public Builder appName(String name) {
            appName = name;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId, appName);
        }
    }
}
