/*
 * On a tap, shows the product row's static dialog with the service title, the product's service
 * text and a single acknowledge button that has no action. The tap therefore only informs the
 * user.
 */
package app.modules.weather.vip.adapter;

import android.view.View;

import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

/** Shows how to reach the service, as the page's data words it. */
public class CustomServiceClickListener implements View.OnClickListener {
    private final VipPageAdapter.VipProductViewHolder holder;
    private final VipPageAdapter.VipPageItem item;

    public CustomServiceClickListener(VipPageAdapter.VipProductViewHolder holder, VipPageAdapter.VipPageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        VipPageAdapter.VipProductViewHolder.showDialog(holder, "专属客服", item.product.getService(), "我知道了", null);
    }
}
