/*
 * Hands the settings activity to UserManager.share when the bound view is clicked; the sharing
 * itself happens inside UserManager.
 */
package app.weather.setting;

import android.view.View;

import com.lanberia.library_weather.weather.setting.SettingActivity;

import com.lanberia.library_base.user.UserManager;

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
