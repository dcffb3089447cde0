/*
 * Tap handler that asks the login presenter to switch login type; LoginSubmitListener reads that
 * type to choose the sign-in call.
 */
package lib.common.base.user.login;

import android.view.View;

import com.lanberia.library_base.user.ui.PhoneLoginActivity;

public class LoginTypeSwitchListener implements View.OnClickListener {
    private final PhoneLoginActivity activity;

    public LoginTypeSwitchListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.switchLoginType();
    }
}
