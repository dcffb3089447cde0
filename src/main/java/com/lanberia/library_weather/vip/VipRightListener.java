/*
 * Navigates through the ARouter path "/vip/orderHistory", using the VIP activity as the context,
 * and passes no extras.
 */
package com.lanberia.library_weather.vip;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_ui.app.TitleBar;

/** The title bar's right text opens the order history. */
public class VipRightListener implements TitleBar.RightButtonClickListener {
    private final VipActivity activity;

    public VipRightListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ARouter.getInstance().build("/vip/orderHistory").navigation(activity);
    }
}
