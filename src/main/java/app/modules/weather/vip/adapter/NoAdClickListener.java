/*
 * On a tap, shows the product row's dialog with a fixed ad-free message and one acknowledge
 * button. Unlike the other listeners, it reads no product data.
 */
package app.modules.weather.vip.adapter;

import android.view.View;

import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

public class NoAdClickListener implements View.OnClickListener {
    private final VipPageAdapter.VipProductViewHolder holder;

    public NoAdClickListener(VipPageAdapter.VipProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VipPageAdapter.VipProductViewHolder.showDialog(holder, "免广告", "开通会员后，应用内不再展示广告", "我知道了", null);
    }
}
