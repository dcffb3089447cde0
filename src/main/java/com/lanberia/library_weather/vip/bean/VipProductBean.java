/*
 * The Gson-mapped reply for the VIP page. ProductLoadConsumer stores it on the activity and gives
 * it to both page sections. PayClickListener then picks one product and one payment method from
 * its lists by index. Either list is null when its key is missing from the reply, and
 * PayClickListener checks for that before indexing.
 */
package com.lanberia.library_weather.vip.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The VIP page: products, payment methods, and the links and words of its service rows. */
public class VipProductBean {
    /**
     * The page's selected index points into this list, and the page index points into the payment
     * list.
     */
    private List<VipProduct> product;
    private List<VipPayment> payment;
    private String agreement;
    private String problem;
    private String service;

    public List<VipProduct> getProduct() {
        return product;
    }

    public List<VipPayment> getPayment() {
        return payment;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getProblem() {
        return problem;
    }

    public String getService() {
        return service;
    }

    /** A product; the top ones (is_top 1) come first. */
    public static class VipProduct implements Comparable<VipProduct> {
        private String id;
        private String name;
        @SerializedName("days_text")
        private String daysText;
        @SerializedName("present_price")
        private String presentPrice;
        @SerializedName("original_price")
        private String originalPrice;
        /**
         * is_select and is_top arrive as ints, and Gson leaves them 0 when they are absent.
         */
        @SerializedName("is_select")
        private int isSelect;
        @SerializedName("is_top")
        private int isTop;
        @SerializedName("top_name")
        private String topName;
        @SerializedName("top_desc")
        private String topDesc;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDaysText() {
            return daysText;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getTopName() {
            return topName;
        }

        public String getTopDesc() {
            return topDesc;
        }

        /**
         * Sorts in descending is_top order because the argument is compared against this object. A
         * product with isTop 1 comes before one with 0, and equal flags compare as 0, so a stable
         * sort keeps the server's order among them.
         */
        @Override
        public int compareTo(VipProduct other) {
            return Integer.compare(other.isTop, isTop);
        }
    }

    /** A payment method: type "wx" (WeChat) or "ali" (Alipay). */
    public static class VipPayment {
        /**
         * Sent as pay_type when the order is created, and it chooses the branch in
         * PayClickListener.pay.
         */
        private String type;
        private String img;
        private String text;

        public String getType() {
            return type;
        }

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }
    }
}
