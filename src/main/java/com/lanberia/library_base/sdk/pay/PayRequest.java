package com.lanberia.library_base.sdk.pay;

/** One payment: orderInfo for Alipay, the other fields for WeChat. */
public class PayRequest {
    public String tag;
    public String orderInfo;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
