/*
 * On a tap, shows the product row's dialog with a fixed text about the member badge and one
 * acknowledge button that does nothing further.
 */
package app.modules.weather.vip.adapter;

import android.view.View;

import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

public class VipFlagClickListener implements View.OnClickListener {
    private final VipPageAdapter.VipProductViewHolder holder;

    public VipFlagClickListener(VipPageAdapter.VipProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VipPageAdapter.VipProductViewHolder.showDialog(holder, "会员标识", "开通会员后，头像上显示会员标识", "我知道了", null);
    }
}
