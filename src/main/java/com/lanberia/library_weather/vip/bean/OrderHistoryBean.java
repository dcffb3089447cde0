/*
 * Maps one page of the order history reply with Gson. @SerializedName binds the snake_case JSON
 * keys to the camel-case fields. Every value, money and time included, stays a string exactly as
 * sent, so nothing here parses numbers or dates.
 */
package com.lanberia.library_weather.vip.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the user's orders; next is the cursor of the following page, empty after the last. */
public class OrderHistoryBean {
    /**
     * Gson leaves this null when the reply has no order_list key.
     */
    @SerializedName("order_list")
    private List<OrderItem> orderList;
    private String next;

    public List<OrderItem> getOrderList() {
        return orderList;
    }

    public String getNext() {
        return next;
    }

    /**
     * One order row. Fields whose key is missing from the JSON stay null, so a display must allow
     * for that.
     */
    public static class OrderItem {
        private String name;
        @SerializedName("status_text")
        private String statusText;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("pay_time")
        private String payTime;
        @SerializedName("pay_type")
        private String payType;
        @SerializedName("pay_money")
        private String payMoney;

        public String getName() {
            return name;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayMoney() {
            return payMoney;
        }
    }
}
