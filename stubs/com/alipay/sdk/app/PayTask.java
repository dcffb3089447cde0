// Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), which is not served: no payment
// service is reachable, so every order answers not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝不可用");
        return result;
    }
}
