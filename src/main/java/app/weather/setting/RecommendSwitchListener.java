/*
 * Syncs the settings screen's recommendation switch with storage: on each state change it sets the
 * switch to the new state and stores that boolean under sp_personal_recommend in the default MMKV
 * store.
 */
package app.weather.setting;

import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

public class RecommendSwitchListener implements SwitchView.OnStateChangedListener {

    public final SettingActivity settingActivity;

    public RecommendSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSwitchOff(SwitchView switchButton) {
        settingActivity.recommendSwitch.setOpened(false);
        // Makes sure the settings singleton exists before the flag is stored
        SettingsHelper.getInstance();
        MMKV.defaultMMKV().encode("sp_personal_recommend", false);
    }

    @Override
    public void onSwitchOn(SwitchView switchButton) {
        // Same steps as onSwitchOff, with true; the key matches the one RecommendClickListener
        // writes.
        settingActivity.recommendSwitch.setOpened(true);
        SettingsHelper.getInstance();
        MMKV.defaultMMKV().encode("sp_personal_recommend", true);
    }

}
