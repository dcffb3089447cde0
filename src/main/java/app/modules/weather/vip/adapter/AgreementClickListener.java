/*
 * Click handler built from a payment row's holder and item. A tap opens the in-app web page with
 * the agreement title and the product's agreement address. The row view supplies the context, so
 * no activity reference is kept.
 */
package app.modules.weather.vip.adapter;

import android.view.View;

import com.lanberia.library_weather.vip.adapter.VipPageAdapter;

import app.core.base.web.WebPageLauncher;

/** Opens the membership agreement named by the page's data. */
public class AgreementClickListener implements View.OnClickListener {
    private final VipPageAdapter.PaymentViewHolder holder;
    private final VipPageAdapter.VipPageItem item;

    public AgreementClickListener(VipPageAdapter.PaymentViewHolder holder, VipPageAdapter.VipPageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        WebPageLauncher.launch(holder.itemView.getContext(), "会员服务协议", item.product.getAgreement());
    }
}
