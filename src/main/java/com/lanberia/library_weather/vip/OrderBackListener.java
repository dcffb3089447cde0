/*
 * Closes the order history screen when the title bar's left button is tapped, by finishing the
 * activity it holds.
 */
package com.lanberia.library_weather.vip;

import com.lanberia.library_ui.app.TitleBar;

public class OrderBackListener implements TitleBar.LeftButtonClickListener {
    private final OrderHistoryActivity activity;

    public OrderBackListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
