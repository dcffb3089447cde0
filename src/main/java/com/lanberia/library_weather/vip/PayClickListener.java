/*
 * Runs a purchase as a chain. onClick reads the activity's product page and indices and asks
 * VipApi for an order. The reply is stored in activity.order and passed to pay, which registers
 * this listener with PayManager and starts the chosen SDK. The SDK's callbacks reach ended, which
 * acts only when their tag is that order's id.
 */
package com.lanberia.library_weather.vip;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.sdk.pay.PayCallback;
import com.lanberia.library_base.sdk.pay.PayManager;
import com.lanberia.library_base.sdk.pay.PayRequest;
import com.lanberia.library_base.user.event.UserEventBus;
import com.lanberia.library_weather.api.VipApi;
import com.lanberia.library_weather.vip.bean.OrderBean;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.common.base.config.AppIdProvider;
import lib.common.base.user.login.presenter.LoginPresenter;

/**
 * Pay: orders the chosen product, pays it the chosen way, and when the payment ends tells the page
 * (UserEventBus, from "vip"), which asks the service whether the order is paid.
 */
public class PayClickListener implements View.OnClickListener, PayCallback {
    private final VipActivity activity;

    public PayClickListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VipProductBean page = activity.product;
        // Nothing happens until the page has loaded, or when an index is past the end of its list;
        // for example, selectedIndex 3 with two products returns here.
        if (page == null || page.getProduct() == null || page.getPayment() == null
                || activity.selectedIndex >= page.getProduct().size()
                || activity.pageIndex >= page.getPayment().size()) {
            return;
        }
        VipProductBean.VipProduct product = page.getProduct().get(activity.selectedIndex);
        VipProductBean.VipPayment payment = page.getPayment().get(activity.pageIndex);
        // The order is created on the IO scheduler, and the reply is handled on the main thread,
        // where toasts are shown and activity fields are changed.
        VipApi.Companion.instance.createOrder(LoginPresenter.payload("product_id", product.getId(), "pay_type", payment.getType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A reply without order data or payment details shows the server message, and
                    // activity.order keeps its previous value.
                    if (response.data == null || response.data.getPayment() == null) {
                        ToastUtils.showShort(response.msg);
                        return;
                    }
                    activity.order = response.data;
                    pay(payment.getType(), response.data.getPayment());
                }, error -> ToastUtils.showShort(LoginPresenter.NETWORK_ERROR));
    }

    private void pay(String type, OrderBean.Payment order) {
        PayRequest request = new PayRequest();
        request.tag = order.getOrderId();
        // Registered before the SDK starts; ended unregisters it once the result for the matching
        // order arrives.
        PayManager.getInstance().register(this);
        // Only "ali" takes the Alipay branch, which needs just the order string; any other type,
        // null included, goes to WeChat Pay with the signed prepay fields.
        if (TextUtils.equals("ali", type)) {
            request.orderInfo = order.getParam();
            PayManager.getInstance().aliPay(activity, request);
        } else {
            request.appId = AppIdProvider.getAppId("");
            request.partnerId = order.getPartnerId();
            request.prepayId = order.getPrepayId();
            request.packageValue = order.getPackageValue();
            request.nonceStr = order.getNonceStr();
            request.timeStamp = order.getTimestamp();
            request.sign = order.getSign();
            PayManager.getInstance().wxPay(activity, request);
        }
    }

    @Override
    public void onPaySuccess(String tag) {
        ended(tag);
    }

    @Override
    public void onPayFailure(String tag) {
        ended(tag);
    }

    /**
     * Success and failure both end here. A tag that is not the stored order's id, or any callback
     * that comes before an order exists, is ignored, and the listener stays registered.
     */
    private void ended(String tag) {
        if (activity.order != null && TextUtils.equals(tag, activity.order.getPayment().getOrderId())) {
            PayManager.getInstance().unregister(this);
            UserEventBus.getInstance().userChanged("vip");
        }
    }
}
