// Stand-in for the app's payment manager over the Alipay and WeChat Pay SDKs (no payment service
// here): every payment answers unpaid, so each registered callback hears onPayFailure.
package com.lanberia.library_base.sdk.pay

import android.app.Activity

class PayManager private constructor() {
    private val callbacks = mutableListOf<PayCallback>()

    fun register(callback: PayCallback) {
        callbacks.add(callback)
    }

    fun unregister(callback: PayCallback) {
        callbacks.remove(callback)
    }

    fun aliPay(activity: Activity, request: PayRequest) = unpaid(request)

    fun wxPay(activity: Activity, request: PayRequest) = unpaid(request)

    private fun unpaid(request: PayRequest) = callbacks.toList().forEach { it.onPayFailure(request.tag) }

    companion object {
        private val instance = PayManager()

        @JvmStatic
        fun getInstance(): PayManager = instance
    }
}
