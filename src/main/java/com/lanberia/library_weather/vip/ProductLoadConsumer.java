/*
 * On a successful product response, stores the data on the activity and rebuilds the page adapter
 * with two items that share the same product data. It then asks the activity to refresh the
 * selected price.
 */
package com.lanberia.library_weather.vip;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.vip.adapter.VipPageAdapter;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/** Fills the page: the product section (1001), then the payment section (1002). */
public class ProductLoadConsumer implements Consumer<ApiResponse<VipProductBean>> {
    private final VipActivity activity;

    public ProductLoadConsumer(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse<VipProductBean> response) {
        // A reply with no body shows the server message and leaves the previous product and page
        // untouched.
        if (response.data == null) {
            ToastUtils.showShort(response.msg);
            return;
        }
        // PayClickListener reads this field when Pay is tapped, so it must be set before the page
        // can offer a purchase.
        activity.product = response.data;
        List<VipPageAdapter.VipPageItem> items = new ArrayList<>();
        for (int viewType : new int[]{1001, 1002}) {
            VipPageAdapter.VipPageItem item = new VipPageAdapter.VipPageItem();
            item.viewType = viewType;
            item.product = response.data;
            items.add(item);
        }
        activity.pageAdapter.setData(items);
        activity.updateSelectedPrice();
    }
}
