/*
 * Holds the create-order reply that Gson maps from JSON. Its Payment part carries the order id,
 * which becomes the pay tag, together with the fields that either the Alipay or the WeChat Pay
 * request needs.
 */
package com.lanberia.library_weather.vip.bean;

import com.google.gson.annotations.SerializedName;

/** A new order and what its payment method needs to pay it. */
public class OrderBean {
    private Payment payment;

    public Payment getPayment() {
        return payment;
    }

    public static class Payment {
        /**
         * PayClickListener sets this as the PayRequest tag and compares callback tags against it.
         */
        @SerializedName("order_id")
        private String orderId;
        /** Alipay's order string. */
        private String param;
        /**
         * The fields from partner_id through sign are copied one to one into the WeChat Pay
         * request; the Alipay branch does not read them.
         */
        @SerializedName("partner_id")
        private String partnerId;
        @SerializedName("prepay_id")
        private String prepayId;
        @SerializedName("package")
        private String packageValue;
        @SerializedName("nonce_str")
        private String nonceStr;
        private String timestamp;
        private String sign;

        public String getOrderId() {
            return orderId;
        }

        public String getParam() {
            return param;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
