/*
 * Builds the about screen. onCreate inflates the layout, looks up each row and text view, fills in
 * fixed texts, styles the status bar and then attaches a click handler to each row. Most rows hand
 * their clicks to listener objects built with this activity. The user agreement row, the privacy
 * agreement row and the filing text instead open web pages through WebPageLauncher, passing an
 * empty string as the second argument. Every lookup depends on setContentView having run first,
 * because findViewById searches the inflated layout.
 */
package com.lanberia.library_base.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

import app.core.base.about.BackClickListener;
import app.core.base.about.EmailClickListener;
import app.core.base.about.LogoClickListener;
import app.core.base.about.PhoneClickListener;
import app.core.base.about.VersionClickListener;
import app.core.base.about.WxClickListener;
import app.startup.AppBase;
import app.core.base.web.WebPageLauncher;

/**
 * 关于页
 */
public class AboutActivity extends BaseActivity {
    //titlebar
    public TitleBar titleBar;
    //version name
    public TextView versionName;
    /**
     * Row whose clicks go to VersionClickListener; the version text itself is shown in
     * versionName.
     */
    public RelativeLayout versionLayout;
    //user agreement
    public RelativeLayout userAgreementLayout;
    //privacy agreement
    public RelativeLayout privacyAgreementLayout;
    //logo image
    public ImageView logoImage;
    //email layout
    public RelativeLayout emailLayout;
    //phone layout
    public RelativeLayout phoneLayout;
    //wx layout
    public RelativeLayout wxLayout;
    //company name
    public TextView companyName;
    //icp text
    public TextView icpText;

    /**
     * 初始化布局，绑定资源
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, otherwise they return null and the
        // setText and setOnClickListener calls throw.
        setContentView(R.layout.base_lib_activity_about);

        // 初始化
        titleBar = findViewById(R.id.title_bar_about);
        // Each lookup returns null if the id is absent from base_lib_activity_about, and the code
        // below dereferences every field without a check.
        versionName = findViewById(R.id.tv_version_name);
        versionLayout = findViewById(R.id.rel_version);
        userAgreementLayout = findViewById(R.id.rel_user_agreement);
        privacyAgreementLayout = findViewById(R.id.rel_privacy_agreement);
        logoImage = findViewById(R.id.img_logo);
        emailLayout = findViewById(R.id.rel_email);
        phoneLayout = findViewById(R.id.rel_phone);
        wxLayout = findViewById(R.id.rel_wx);
        companyName = findViewById(R.id.tv_company_name);
        icpText = findViewById(R.id.tv_icp);

        // Company name and filing number are literal strings rather than resources, so they do not
        // follow the device language.
        companyName.setText("示例企业");
        icpText.setText("ICP备00000000号-1");

        // 修改状态栏
        ImmersionBar.with(this).statusBarView(findViewById(R.id.weather_status_bar_view)).statusBarDarkFont(true).statusBarColor(R.color.white).init();

        // 返回点击
        titleBar.setLeftButtonClickListener(new BackClickListener(this));
        // 版本
        versionLayout.setOnClickListener(new VersionClickListener(this));
        // 用户协议
        userAgreementLayout.setOnClickListener(this::onUserAgreementClick);
        // 隐私协议
        privacyAgreementLayout.setOnClickListener(this::onPrivacyAgreementClick);
        // logo点击
        logoImage.setOnClickListener(new LogoClickListener(this));
        // 邮件
        emailLayout.setOnClickListener(new EmailClickListener(this));
        // 电话
        phoneLayout.setOnClickListener(new PhoneClickListener(this));
        // 微信
        wxLayout.setOnClickListener(new WxClickListener(this));
        // 备案
        icpText.setOnClickListener(v -> WebPageLauncher.launch(AboutActivity.this, "", "https://beian.miit.gov.cn/"));

        // 版本
        versionName.setText(AppBase.getInstance() == null ? null : "6.2.3");
        // logo
        logoImage.setImageResource(R.mipmap.ic_launcher);
    }

    /**
     * 用户协议
     *
     * @param v 当前 View
     */
    public void onUserAgreementClick(View v) {
        // Opens the user agreement page with this activity as context; the View parameter is
        // ignored but lets onCreate pass this method as a click listener reference.
        WebPageLauncher.launch(AboutActivity.this, "", "https://api.example/web/agreement/user/app");
    }

    /**
     * 隐私协议
     *
     * @param v 当前 view
     */
    public void onPrivacyAgreementClick(View v) {
        // Same as the user agreement handler, but opens the privacy agreement page.
        WebPageLauncher.launch(AboutActivity.this, "", "https://api.example/web/agreement/privacy/app");
    }
}
