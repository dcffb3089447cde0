/*
 * A tap asks the page's presenter to send an SMS code to the trimmed phone field.
 */
package app.module.base.user.ui;

import android.view.View;

import com.lanberia.library_base.user.ui.LogoffActivity;

public class SendCodeListener implements View.OnClickListener {
    private final LogoffActivity activity;

    public SendCodeListener(LogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.sendCode(activity.phoneEdit.getText().toString().trim());
    }
}
