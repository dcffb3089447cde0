/*
 * Closes the logoff page when the title bar's left button is tapped.
 */
package app.module.base.user.ui;

import com.lanberia.library_base.user.ui.LogoffActivity;
import com.lanberia.library_ui.app.TitleBar;

public class LogoffBackListener implements TitleBar.LeftButtonClickListener {
    /**
     * The page this listener finishes.
     */
    private final LogoffActivity activity;

    public LogoffBackListener(LogoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
