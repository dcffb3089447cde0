/*
 * Closes the settings screen when the title bar's left button is pressed, by calling finish on the
 * activity given at construction.
 */
package app.weather.setting;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.weather.setting.SettingActivity;

public class BackClickListener implements TitleBar.LeftButtonClickListener {

    public final SettingActivity settingActivity;

    public BackClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick() {
        settingActivity.finish();
    }
}
