package app.weather.lib.wnl.module.almanac;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the almanac detail page: closes it.
 */
public class ModernBackListener implements View.OnClickListener {

    private final Activity activity;

    public ModernBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
