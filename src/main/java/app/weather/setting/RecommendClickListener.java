/*
 * Flips the recommendation setting when its row is clicked: it reads the switch's opened field and
 * writes the opposite state both to the switch and to the default MMKV store.
 */
package app.weather.setting;

import android.view.View;

import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

public class RecommendClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    public RecommendClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        // Toggles the recommendation switch and stores the new state
        if (settingActivity.recommendSwitch.opened) {
            settingActivity.recommendSwitch.setOpened(false);
            SettingsHelper.getInstance();
            // Uses the same key as RecommendSwitchListener, so both paths change one stored flag.
            MMKV.defaultMMKV().encode("sp_personal_recommend", false);
        } else {
            settingActivity.recommendSwitch.setOpened(true);
            SettingsHelper.getInstance();
            MMKV.defaultMMKV().encode("sp_personal_recommend", true);
        }
    }
}
