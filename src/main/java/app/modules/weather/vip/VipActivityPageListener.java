package app.modules.weather.vip;

import com.lanberia.library_weather.vip.VipActivity;
import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

/** The VIP page's sections reach their activity through this listener. */
public class VipActivityPageListener implements VipPageAdapter.PageListener {
    public final VipActivity activity;

    public VipActivityPageListener(VipActivity activity) {
        this.activity = activity;
    }
}
