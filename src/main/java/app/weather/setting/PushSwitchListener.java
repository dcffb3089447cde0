/*
 * Keeps the settings screen's push switch and the stored push flag in step: each switch callback
 * sets the switch to the new state and writes the same boolean to the default MMKV store under
 * sp_personal_push.
 */
package app.weather.setting;

import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

public class PushSwitchListener implements SwitchView.OnStateChangedListener {

    public final SettingActivity settingActivity;

    public PushSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSwitchOff(SwitchView switchButton) {
        settingActivity.pushSwitch.setOpened(false);
        // Makes sure the settings singleton exists before the flag is stored
        SettingsHelper.getInstance();
        MMKV.defaultMMKV().encode("sp_personal_push", false);
    }

    @Override
    public void onSwitchOn(SwitchView switchButton) {
        // Mirrors onSwitchOff, with true.
        settingActivity.pushSwitch.setOpened(true);
        SettingsHelper.getInstance();
        MMKV.defaultMMKV().encode("sp_personal_push", true);
    }

}
