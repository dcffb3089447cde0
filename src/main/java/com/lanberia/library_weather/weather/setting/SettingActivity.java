package com.lanberia.library_weather.weather.setting;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.user.UserManager;
import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.tencent.mmkv.MMKV;

import app.weather.setting.AboutClickListener;
import app.weather.setting.AppStyleClickListener;
import app.weather.setting.BackClickListener;
import app.weather.setting.FeedbackClickListener;
import app.weather.setting.LogoutClickListener;
import app.weather.setting.PushSwitchListener;
import app.weather.setting.RecommendClickListener;
import app.weather.setting.RecommendSwitchListener;
import app.weather.setting.ShareClickListener;
import app.weather.setting.ShortcutSwitchListener;

/** Settings from the Mine tab: the three switches (kept in MMKV), style, feedback, about, share, logout. */
public class SettingActivity extends BaseActivity {
    public SwitchView pushSwitch;
    public SwitchView recommendSwitch;
    public SwitchView shortcutSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_setting);
        ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view))
                .statusBarDarkFont(true).statusBarColor(R.color.white).init();

        TitleBar titleBar = findViewById(R.id.title_bar_setting);
        titleBar.setLeftButtonClickListener(new BackClickListener(this));

        MMKV kv = MMKV.defaultMMKV();
        pushSwitch = findViewById(R.id.switch_push);
        pushSwitch.setOpened(kv.decodeBool("sp_personal_push", true));
        pushSwitch.setOnStateChangedListener(new PushSwitchListener(this));
        recommendSwitch = findViewById(R.id.switch_recommend);
        recommendSwitch.setOpened(kv.decodeBool("sp_personal_recommend", true));
        recommendSwitch.setOnStateChangedListener(new RecommendSwitchListener(this));
        findViewById(R.id.rel_recommend).setOnClickListener(new RecommendClickListener(this));
        shortcutSwitch = findViewById(R.id.switch_shortcut);
        shortcutSwitch.setOpened(kv.decodeBool("cache_key_yiji_shortcut_switch", true));
        shortcutSwitch.setOnStateChangedListener(new ShortcutSwitchListener(this));

        findViewById(R.id.rel_app_style).setOnClickListener(new AppStyleClickListener(this));
        findViewById(R.id.rel_feedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.rel_about).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.rel_share).setOnClickListener(new ShareClickListener(this));
        View logout = findViewById(R.id.tv_logout);
        logout.setOnClickListener(new LogoutClickListener(this));
        logout.setVisibility(UserManager.isLogin() ? View.VISIBLE : View.GONE);
    }
}
