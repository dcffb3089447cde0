/*
 * Copies the agreement checkbox state into the presenter's agreed flag, which LoginSubmitListener
 * checks before any sign-in.
 */
package lib.common.base.user.login;

import android.widget.CompoundButton;

import com.lanberia.library_base.user.ui.PhoneLoginActivity;

public class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final PhoneLoginActivity activity;

    public AgreementCheckedListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.presenter.agreed = isChecked;
    }
}
