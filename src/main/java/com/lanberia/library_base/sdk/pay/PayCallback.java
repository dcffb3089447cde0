package com.lanberia.library_base.sdk.pay;

/** Told the outcome of a payment; tag is what the payer handed in (for WeChat, the order's extData). */
public interface PayCallback {
    void onPaySuccess(String tag);

    void onPayFailure(String tag);
}
