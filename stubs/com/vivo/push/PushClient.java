// Stand-in for the vivo push SDK, not served here: this device has no vivo push service, so
// turning push on reports a failure state and no register id is given.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    public static final int STATE_UNSUPPORTED = 101;
    private static PushClient instance;
    private PushConfig config;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) {
            throw new VivoPushException("privacy statement not agreed");
        }
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public String getRegId() {
        return null;
    }
}
