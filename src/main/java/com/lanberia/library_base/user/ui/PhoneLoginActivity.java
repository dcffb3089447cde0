/*
 * Runs the login screen, which offers SMS-code login, account-password login and a one-click
 * phone-number auth helper. onCreate binds the views and gives listener objects this activity. It
 * also creates a LoginPresenter whose view field points back here, so the presenter drives the
 * countdown, SMS, login-type and login-result callbacks below. The auth helper and its setup flag
 * are static on UserManager: the first screen sets them up with a callback that finishes it, and
 * onDestroy clears them. The activity is also a UserManager listener from onCreate until
 * onDestroy.
 */
package com.lanberia.library_base.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.jimiweather.WeatherApp;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.web.WebpageActivity;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import com.lanberia.library_base.R;
import app.startup.AppBase;
import lib.common.base.user.AuthResultListener;
import com.lanberia.library_base.user.UserManager;
import com.lanberia.library_base.user.listener.LogoutListener;
import lib.common.base.user.login.AgreementCheckedListener;
import lib.common.base.user.login.LoginSubmitListener;
import lib.common.base.user.login.LoginTypeSwitchListener;
import lib.common.base.user.login.PhoneTextWatcher;
import lib.common.base.user.login.SendCodeListener;
import lib.common.base.user.login.presenter.LoginPresenter;
import lib.common.base.user.login.view.LoginView;
import com.lanberia.library_base.user.bean.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PhoneLoginActivity extends BaseActivity implements LoginView, LogoutListener {
    public ImageView backButton;
    public LinearLayout phoneLoginLayout;
    public EditText phoneNumberInput;
    public EditText smsCodeInput;
    public TextView codeStatusView;
    public Button loginSubmitButton;
    public CheckBox agreementCheckBox;
    public TextView agreementView;
    public LinearLayout passwordLoginLayout;
    public EditText accountInput;
    public EditText passwordInput;
    public TextView loginTypeView;

    public LoginPresenter presenter;

    /**
     * Clickable span over one agreement title; a tap opens WebpageActivity on the span's url with
     * an empty title, and an empty or null url does nothing.
     */
    public class AgreementSpan extends ClickableSpan {
        public String url;

        public AgreementSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(url)) {
                Context context = PhoneLoginActivity.this;
                if (context != null) {
                    Intent intent = new Intent(context, WebpageActivity.class);
                    intent.putExtra("arg_url", url);
                    intent.putExtra("arg_title", "");
                    // The context here is the activity itself, so the page joins the current task;
                    // the new-task flag would only be added for a non-activity context.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Paints the span in base_app_blue, resolved through the application instance; without
         * that instance the colour falls back to 0, which is fully transparent.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                ds.setColor(AppBase.instance == null ? 0
                        : ContextCompat.getColor(AppBase.instance, R.color.base_app_blue));
            }
        }
    }

    @Override
    public void onSmsSent() {
        ToastUtils.showShort("短信验证码发送成功");
    }

    @Override
    public void onCodeCountdownEnd() {
        if (codeStatusView != null) {
            codeStatusView.setEnabled(true);
            codeStatusView.setText("重新获取验证码");
        }
    }

    @Override
    public void onCodeCountdownTick(int countdown) {
        if (codeStatusView != null) {
            codeStatusView.setText(countdown + "");
        }
    }

    /**
     * Disabling the code view blocks further send clicks until onCodeCountdownEnd or onSmsError
     * enables it again.
     */
    @Override
    public void onCodeCountdownStart(int countdown) {
        if (codeStatusView != null) {
            codeStatusView.setEnabled(false);
            codeStatusView.setText(countdown + "");
        }
    }

    /**
     * A failed send enables the code view at once so the user can retry without waiting for a
     * countdown.
     */
    @Override
    public void onSmsError(String message) {
        codeStatusView.setEnabled(true);
        ToastUtils.showShort(message);
    }

    @Override
    public void onLoginError(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Exactly one of the two layouts is shown, and the label offers the other mode; any value
     * other than TYPE_PASSWORD is treated as SMS login.
     */
    @Override
    public void onLoginTypeChanged(int loginType) {
        if (LoginPresenter.TYPE_PASSWORD == loginType)//账号密码登录
        {
            passwordLoginLayout.setVisibility(View.VISIBLE);
            phoneLoginLayout.setVisibility(View.GONE);
            loginTypeView.setText("使用手机号码登录 >");
        } else {
            passwordLoginLayout.setVisibility(View.GONE);
            phoneLoginLayout.setVisibility(View.VISIBLE);
            loginTypeView.setText("使用账号密码登录 >");
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_phone_login);

        // The presenter reports back only through its view field, so that field is set right after
        // the presenter is created.
        presenter = new LoginPresenter();
        presenter.view = this;
        // Paired with removeListener in onDestroy so the manager does not keep this screen after
        // it is destroyed.
        UserManager.INSTANCE.addListener(this);

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .init();

        // Views can only be found after setContentView, and each one must be non-null before the
        // listeners are attached below.
        backButton = findViewById(R.id.img_phone_login_back);
        phoneLoginLayout = findViewById(R.id.linear_phone_login);
        phoneNumberInput = findViewById(R.id.et_phone_num);
        smsCodeInput = findViewById(R.id.et_sms);
        codeStatusView = findViewById(R.id.tv_code_status);
        loginSubmitButton = findViewById(R.id.bt_login_submit);
        agreementCheckBox = findViewById(R.id.checkbox_agreement);
        agreementView = findViewById(R.id.tv_agreement);
        passwordLoginLayout = findViewById(R.id.linear_password_login);
        accountInput = findViewById(R.id.et_account);
        passwordInput = findViewById(R.id.et_password);
        loginTypeView = findViewById(R.id.tv_login_type);

        backButton.setOnClickListener(v -> finish());
        // Each listener receives this activity rather than single views, so it can reach any field
        // or the presenter.
        phoneNumberInput.addTextChangedListener(new PhoneTextWatcher(this));
        loginSubmitButton.setOnClickListener(new LoginSubmitListener(this));
        codeStatusView.setOnClickListener(new SendCodeListener(this));
        agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        loginTypeView.setOnClickListener(new LoginTypeSwitchListener(this));

        // The application instance is required from here on
        WeatherApp app = (WeatherApp) AppBase.instance;
        // Both checks throw NullPointerException when there is no application instance, so the
        // code below may use it freely; the cast also throws if the instance is not a WeatherApp.
        if (app == null) {
            throw new NullPointerException();
        }
        if (AppBase.instance == null) {
            throw new NullPointerException();
        }

        try {

            // The text is built from four pieces so that span offsets can be computed from their
            // lengths rather than hard-coded.
            String agreement = "我已阅读同意";
            String user_agreement = "《用户协议》";
            String separator = "和 ";
            String privacy_agreement = "《隐私政策》";
            String content = agreement + user_agreement + separator + privacy_agreement;

            SpannableStringBuilder builder = new SpannableStringBuilder(content);

            // With a 6-character prefix and 6-character titles, the user span covers [6, 12); the
            // 2-character separator then puts the privacy span at [14, 20).
            // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from joining a span.
            int user_start = agreement.length();
            int user_end = user_start + user_agreement.length();
            AgreementSpan user_span = new AgreementSpan("https://api.service.example/web/agreement/user/sjwnl");
            builder.setSpan(user_span, user_start, user_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int privacy_start = user_end + separator.length();
            int privacy_end = privacy_start + privacy_agreement.length();
            AgreementSpan privacy_span = new AgreementSpan("https://api.service.example/web/agreement/privacy/sjwnl");
            builder.setSpan(privacy_span, privacy_start, privacy_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod routes touches to ClickableSpan.onClick; without it the titles
            // would not respond to taps.
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementView.setText(builder);
        } catch (Exception e) {
            // A failure is only logged, and the view keeps whatever text the layout gave it.
            e.printStackTrace();
        }

        // Handed to the auth helper's result listener so the helper can close this screen; the
        // isFinishing check prevents a second finish, and null is returned as the Unit result.
        Function0<Unit> finishCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (!isFinishing()) {
                    finish();
                }
                return null;
            }
        };

        // Only the first login screen created while the flag is false builds the helper; onDestroy
        // resets the flag so the next screen builds its own.
        if (!UserManager.sdkInitialized) {
            UserManager.sdkInitialized = true;
            // The application instance is passed as the context, so the helper does not hold this
            // activity as its context.
            PhoneNumberAuthHelper phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(
                    AppBase.instance, new AuthResultListener(finishCallback));
            UserManager.authHelper = phoneNumberAuthHelper;
            if (phoneNumberAuthHelper != null) {
                // Colours and drawables for the helper's own UI use the same fallback as the
                // spans: 0 or null when there is no application instance.
                phoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                        .setStatusBarColor(AppBase.instance == null ? 0
                                : ContextCompat.getColor(AppBase.instance, R.color.base_app_blue))
                        .setNavColor(AppBase.instance == null ? 0
                                : ContextCompat.getColor(AppBase.instance, R.color.base_app_blue))
                        .setLogBtnTextColor(AppBase.instance == null ? 0
                                : ContextCompat.getColor(AppBase.instance, R.color.white))
                        .setLogBtnBackgroundDrawable(AppBase.instance == null ? null
                                : ContextCompat.getDrawable(AppBase.instance, R.drawable.base_shape_submit_button))
                        .setCheckedImgDrawable(AppBase.instance == null ? null
                                : ContextCompat.getDrawable(AppBase.instance, R.drawable.base_lib_agreement_checked))
                        .setUncheckedImgDrawable(AppBase.instance == null ? null
                                : ContextCompat.getDrawable(AppBase.instance, R.drawable.base_lib_agreetment_unchecked))
                        .setNavReturnImgDrawable(AppBase.instance == null ? null
                                : ContextCompat.getDrawable(AppBase.instance, R.drawable.base_lib_ic_back_white))
                        .create());
            }
            if (UserManager.authHelper != null) {
                UserManager.authHelper.setAuthSDKInfo("");
            }

            if (UserManager.authHelper != null) {
                // Requests a one-click login token with a timeout of 3000; the result arrives
                // through the AuthResultListener built above.
                UserManager.authHelper.getLoginToken(AppBase.instance, 3000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        UserManager.INSTANCE.removeListener(this);
        // The one-click helper holds this screen's finish callback: the next login screen sets up its own.
        UserManager.sdkInitialized = false;
        UserManager.authHelper = null;

        // Clearing the handler with a null token drops every pending callback and message, so
        // queued work such as countdown ticks cannot reach views of a destroyed screen.
        if (presenter != null) {
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onLogout() {

    }
}
