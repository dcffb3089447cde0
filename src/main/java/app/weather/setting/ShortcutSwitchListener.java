/*
 * Keeps the settings screen's shortcut switch and its stored flag in step: each callback sets the
 * switch to the new state and writes the matching boolean under cache_key_yiji_shortcut_switch in
 * the default MMKV store.
 */
package app.weather.setting;

import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

public class ShortcutSwitchListener implements SwitchView.OnStateChangedListener {

    public final SettingActivity settingActivity;

    public ShortcutSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSwitchOff(SwitchView switchButton) {
        settingActivity.shortcutSwitch.setOpened(false);
        MMKV.defaultMMKV().encode("cache_key_yiji_shortcut_switch", false);
    }

    @Override
    public void onSwitchOn(SwitchView switchButton) {
        settingActivity.shortcutSwitch.setOpened(true);
        MMKV.defaultMMKV().encode("cache_key_yiji_shortcut_switch", true);
    }

}
