package com.lanberia.library_weather.vip;

import app.modules.weather.vip.VipActivityPageListener;

/** Product and payment choices on the page go to the activity. */
public class PageSelectListener extends VipActivityPageListener {
    public PageSelectListener(VipActivity activity) {
        super(activity);
    }
}
