/*
 * Receives pay results that the payment SDK delivers through an intent. The intent from onCreate
 * or onNewIntent goes to IWXAPI.handleIntent, which calls back onReq or onResp on this activity,
 * and both callbacks finish it. A successful pay response is passed, with its extData, to every
 * callback registered on PayManager.
 */
package com.lanberia.library_base.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.common.base.config.AppIdProvider;
import com.lanberia.library_base.sdk.pay.PayCallback;
import com.lanberia.library_base.sdk.pay.PayManager;

import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler  {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API object is created from the provided app id; onNewIntent also uses it, so
        // onCreate must have run first.
        wxApi = WXAPIFactory.createWXAPI(this, AppIdProvider.getAppId(""));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, not the one that first launched the
        // activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof PayResp) {
            PayResp response = (PayResp) baseResp;
            // Only a pay-type response with errCode 0 counts as success; error, cancelled or other
            // responses notify no one and simply close the screen.
            if (ConstantsAPI.COMMAND_PAY_BY_WX == baseResp.getType() &&
                    baseResp.errCode == 0) {
                List<PayCallback> listeners =
                        PayManager.getInstance().listeners;
                if (listeners != null) {
                    for (PayCallback listener : listeners) {
                        listener.onPaySuccess(response.extData);
                    }
                }
            }
        }
        finish();
    }
}
