/*
 * Opens the about screen from the settings screen when the bound view is clicked.
 */
package app.weather.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanberia.library_base.about.AboutActivity;
import com.lanberia.library_weather.weather.setting.SettingActivity;

public class AboutClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    public AboutClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        Context context = settingActivity;
        if (context != null) {
            Intent intent = new Intent(context, AboutActivity.class);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
