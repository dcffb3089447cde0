/*
 * Finishes the VIP activity when the title bar's left button is tapped, which leaves the screen.
 */
package com.lanberia.library_weather.vip;

import com.lanberia.library_ui.app.TitleBar;

public class VipBackListener implements TitleBar.LeftButtonClickListener {
    private final VipActivity activity;

    public VipBackListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
