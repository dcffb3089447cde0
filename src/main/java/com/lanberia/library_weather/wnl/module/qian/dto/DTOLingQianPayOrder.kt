/*
 * Gson fills these fields from the pay-order reply. Only the annotated fields are read from
 * snake_case keys; the others use their own names as keys.
 */
package com.lanberia.library_weather.wnl.module.qian.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

/** A pay order: whether it still needs paying, how, and the payment SDK's parameters. */
class DTOLingQianPayOrder : BaseDTO() {
    /**
     * Defaults to false, so a reply without need_pay reads as needing no payment.
     */
    @SerializedName("need_pay") var needPay: Boolean = false
    var type: String? = null
    var payment: DTOPayment? = null

    class DTOPayment : BaseDTO() {
        var param: String? = null
        @SerializedName("partner_id") var partnerId: String? = null
        @SerializedName("prepay_id") var prepayId: String? = null
        /**
         * package is a hard keyword in Kotlin, so the property is packageStr and the annotation
         * keeps the JSON key.
         */
        @SerializedName("package") var packageStr: String? = null
        @SerializedName("nonce_str") var nonceStr: String? = null
        var timestamp: String? = null
        var sign: String? = null
    }
}
