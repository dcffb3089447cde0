/*
 * Gives span sizes to a product grid whose positions follow the product list. It reads the span
 * count from the holder's grid layout manager.
 */
package app.modules.weather.vip.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanberia.library_weather.vip.adapter.VipPageAdapter;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import java.util.List;

/** A top product takes the whole row of the grid; the others one column each. */
public class VipSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final VipPageAdapter.VipProductViewHolder holder;
    private final List<VipProductBean.VipProduct> products;

    public VipSpanSizeLookup(VipPageAdapter.VipProductViewHolder holder, List<VipProductBean.VipProduct> products) {
        this.holder = holder;
        this.products = products;
    }

    @Override
    public int getSpanSize(int position) {
        // A null list, or a position past its end, counts as not top and gets one column. For
        // example, with 3 spans a top product fills all 3.
        boolean top = products != null && position < products.size() && products.get(position).getIsTop() == 1;
        return top ? holder.spanManager.getSpanCount() : 1;
    }
}
