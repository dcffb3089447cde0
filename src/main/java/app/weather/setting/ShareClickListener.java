package app.weather.setting;

import android.view.View;

import com.lanberia.library_weather.weather.setting.SettingActivity;

import app.lib.base.user.account.UserManager;

/**
 * Passes the settings activity to UserManager.share. Nothing else is done here.
 */
public class ShareClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    public ShareClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        UserManager.share(settingActivity);
    }
}
