/*
 * Asks the user to confirm logging out before calling UserManager.logout, using an alert dialog
 * built on the settings activity.
 */
package app.weather.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lanberia.library_weather.weather.setting.SettingActivity;

import com.lanberia.library_base.user.UserManager;

public class LogoutClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    public LogoutClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(final View v) {
        new AlertDialog.Builder(settingActivity)
                .setTitle("退出登录")
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed first, so it is gone before logout runs; logout is
                // called only from this confirm button.
                dialog.dismiss();
                UserManager.logout();
            }
        }).create().show();
    }

}
