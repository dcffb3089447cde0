/*
 * Screen for deactivating the account by phone number and SMS code, built on an MVP base with
 * LogoffPresenterImpl as its presenter. The back, send-code and submit clicks go to listener
 * objects that receive this activity. The presenter reports back through LogoffView to drive the
 * code button's countdown and toasts. The activity also registers with UserManager as a
 * LogoutListener, so a logout closes it, and in onDestroy it unregisters and clears the
 * presenter's handler.
 */
package com.lanberia.library_base.user.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.mvp.BaseMVPActivity;
import com.lanberia.library_ui.app.TitleBar;

import com.lanberia.library_base.R;
import com.lanberia.library_base.user.UserManager;
import com.lanberia.library_base.user.bean.UserInfo;
import com.lanberia.library_base.user.listener.LogoutListener;
import app.module.base.user.ui.LogoffBackListener;
import app.module.base.user.ui.LogoffSubmitListener;
import app.module.base.user.ui.SendCodeListener;
import app.module.base.user.ui.presenter.LogoffPresenterImpl;
import app.module.base.user.ui.view.LogoffView;
import app.core.base.web.WebPageLauncher;

public class LogoffActivity extends BaseMVPActivity<LogoffPresenterImpl> implements LogoffView, LogoutListener {
    public TitleBar titleBar;
    public EditText phoneEdit;
    public EditText smsEdit;
    public TextView codeStatusView;
    public Button submitButton;
    public TextView agreementView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.base_lib_activity_logoff);

        titleBar = findViewById(R.id.title_bar_logoff);
        phoneEdit = findViewById(R.id.et_phone_num);
        smsEdit = findViewById(R.id.et_sms);
        codeStatusView = findViewById(R.id.tv_code_status);
        submitButton = findViewById(R.id.bt_logoff_submit);
        agreementView = findViewById(R.id.tv_agreement);

        // 点击事件
        titleBar.setLeftButtonClickListener(new LogoffBackListener(this));
        codeStatusView.setOnClickListener(new SendCodeListener(this));
        submitButton.setOnClickListener(new LogoffSubmitListener(this));
        // Opens a web page with the agreement text under the given title.
        agreementView.setOnClickListener(view -> WebPageLauncher.launch(this, "注销须知",
                "https://api.app.example/web/cancellation/calendar"));


        // Dark status bar text over a transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();

        // Paired with removeListener in onDestroy so the singleton does not keep calling a
        // destroyed activity.
        UserManager.INSTANCE.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.INSTANCE.removeListener(this);
        LogoffPresenterImpl logoffPresenter = presenter;
        if (logoffPresenter != null) {
            Handler handler = logoffPresenter.handler;
            if (handler != null) {
                // A null token removes every pending callback and message, so nothing the
                // presenter queued runs against this activity's views after destruction.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSendCodeSuccess() {
        ToastUtils.showShort("短信验证码发送成功");
    }

    @Override
    public void onCountdownFinish() {
        // The null check covers callbacks that arrive when the view field is not set.
        if (codeStatusView != null) {
            codeStatusView.setEnabled(true);
            codeStatusView.setText("重新获取验证码");
        }
    }

    @Override
    public void onCountdownTick(int num) {
        if (codeStatusView != null) {
            // A tick only changes the label; the button stays disabled until the countdown
            // finishes.
            codeStatusView.setText(num + "s");
        }
    }

    @Override
    public void onCountdownStart(int num) {
        if (codeStatusView != null) {
            // Disabling here stops repeated code requests while the countdown runs;
            // onCountdownFinish or onSendCodeFailed enables it again.
            codeStatusView.setEnabled(false);
            codeStatusView.setText(num + "s");
        }
    }

    @Override
    public void onSendCodeFailed(String msg) {
        ToastUtils.showShort(msg);
        // Enables the button again so the user can retry right away, unlike the countdown path.
        codeStatusView.setEnabled(true);
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onLogout() {
        // Closes the screen whenever UserManager reports a logout, for example after a successful
        // deactivation.
        finish();
    }
}
