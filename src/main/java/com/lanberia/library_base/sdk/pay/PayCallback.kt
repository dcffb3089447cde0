package com.lanberia.library_base.sdk.pay

/** The outcome of a payment; tag is the PayRequest's tag. */
interface PayCallback {
    fun onPaySuccess(tag: String?)

    fun onPayFailure(tag: String?)
}

/** What the payment SDKs are handed: Alipay's orderInfo, or WeChat Pay's fields. */
class PayRequest {
    var tag: String? = null
    var orderInfo: String? = null
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var sign: String? = null
}
