/*
 * Handles a failed request for the VIP page's products by showing LoginPresenter's network-error
 * toast, whatever the throwable; nothing on the page changes.
 */
package com.lanberia.library_weather.vip;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;
import lib.common.base.user.login.presenter.LoginPresenter;

public class ProductErrorConsumer implements Consumer<Throwable> {
    private final VipActivity activity;

    public ProductErrorConsumer(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        ToastUtils.showShort(LoginPresenter.NETWORK_ERROR);
    }
}
