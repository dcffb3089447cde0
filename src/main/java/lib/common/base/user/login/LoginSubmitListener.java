/*
 * Reads the login page's inputs and passes them to its presenter. The presenter's agreed flag
 * gates every attempt, and loginType picks the call.
 */
package lib.common.base.user.login;

import android.view.View;

import com.lanberia.library_base.user.ui.PhoneLoginActivity;

import lib.common.base.user.login.presenter.LoginPresenter;

/** Signs in once the agreement is accepted: phone + code, or account + password. */
public class LoginSubmitListener implements View.OnClickListener {
    private final PhoneLoginActivity activity;

    public LoginSubmitListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginPresenter presenter = activity.presenter;
        // Until the agreement box is ticked, only an error asking the user to accept the agreement
        // and privacy policy is shown.
        if (!presenter.agreed) {
            activity.onLoginError("请先阅读并同意《用户协议》和《隐私政策》");
        } else if (presenter.loginType == LoginPresenter.TYPE_PASSWORD) {
            // The account is trimmed but the password is passed as typed, so spaces inside it are
            // kept.
            presenter.loginByPassword(activity.accountInput.getText().toString().trim(),
                    activity.passwordInput.getText().toString());
        } else {
            // Any type other than TYPE_PASSWORD signs in with phone number and SMS code, both
            // trimmed.
            presenter.login(activity.phoneNumberInput.getText().toString().trim(),
                    activity.smsCodeInput.getText().toString().trim());
        }
    }
}
