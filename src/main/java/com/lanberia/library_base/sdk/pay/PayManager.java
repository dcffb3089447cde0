package com.lanberia.library_base.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts WeChat and Alipay payments and holds the one list of PayCallbacks that every payer (and
 * WXPayEntryActivity) reports to.
 */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();
    public final List<PayCallback> listeners = new CopyOnWriteArrayList<>();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void register(PayCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void unregister(PayCallback callback) {
        listeners.remove(callback);
    }

    /** Hands the order to WeChat; WXPayEntryActivity reports the success. Fails at once without WeChat. */
    public void wxPay(Activity activity, PayRequest request) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, request.appId);
        PayReq req = new PayReq();
        req.appId = request.appId;
        req.partnerId = request.partnerId;
        req.prepayId = request.prepayId;
        req.packageValue = request.packageValue;
        req.nonceStr = request.nonceStr;
        req.timeStamp = request.timeStamp;
        req.sign = request.sign;
        req.extData = request.tag;
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            notify(false, request.tag);
        }
    }

    /** Alipay's PayTask blocks, so it runs off the main thread; "9000" is a paid order. */
    public void aliPay(Activity activity, PayRequest request) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(request.orderInfo, true);
            boolean paid = TextUtils.equals("9000", result.get("resultStatus"));
            new Handler(Looper.getMainLooper()).post(() -> notify(paid, request.tag));
        }).start();
    }

    private void notify(boolean paid, String tag) {
        for (PayCallback listener : listeners) {
            if (paid) {
                listener.onPaySuccess(tag);
            } else {
                listener.onPayFailure(tag);
            }
        }
    }
}
