// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth), which is not served: the
// one-click sign-in is unavailable, so every token request fails and the app keeps its SMS login.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"600011\",\"msg\":\"一键登录不可用\"}");
        }
    }

    public void quitLoginPage() {
    }
}
