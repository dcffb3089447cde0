/*
 * Text watcher for the phone-number field of PhoneLoginActivity. Only afterTextChanged acts: it
 * marks the activity's codeStatusView as selected while the text is exactly 11 characters long.
 */
package lib.common.base.user.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanberia.library_base.user.ui.PhoneLoginActivity;

/** Highlights the send-code button once the phone number is complete (11 digits). */
public class PhoneTextWatcher implements TextWatcher {
    private final PhoneLoginActivity activity;

    public PhoneTextWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs again on every edit, so deleting one character from an 11-character entry
        // clears the selection. Spaces count toward the length like digits do.
        activity.codeStatusView.setSelected(s.length() == 11);
    }
}
