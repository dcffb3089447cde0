/*
 * A tap asks the page's presenter to delete the account, using the trimmed phone and code fields.
 */
package app.module.base.user.ui;

import android.view.View;

import com.lanberia.library_base.user.ui.LogoffActivity;

public class LogoffSubmitListener implements View.OnClickListener {
    private final LogoffActivity activity;

    public LogoffSubmitListener(LogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming keeps surrounding spaces out of the request.
        activity.presenter.logoff(activity.phoneEdit.getText().toString().trim(),
                activity.smsEdit.getText().toString().trim());
    }
}
