/*
 * Opens the app style screen from the settings screen when the bound view is clicked; a null
 * settings screen makes the click do nothing.
 */
package app.weather.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.lanberia.library_weather.weather.style.AppStyleActivity;

public class AppStyleClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    public AppStyleClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        Context context = settingActivity;
        if (context != null) {
            Intent intent = new Intent(context, AppStyleActivity.class);
            // The new-task flag is added only when the context is not an Activity, since Android
            // requires it in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
