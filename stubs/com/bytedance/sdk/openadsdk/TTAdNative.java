// Stand-in for the CSJ (Pangle) ad SDK's loader, not served here: no ad fills, and each load
// reports that to its listener.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    /** The SDK's error code for a request that no ad filled. */
    public static final int NO_FILL = 20001;

    public interface NativeExpressAdListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(NO_FILL, "no ad fill for " + slot.getCodeId());
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        listener.onError(NO_FILL, "no ad fill for " + slot.getCodeId());
    }
}
