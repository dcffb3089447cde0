/*
 * Builds the VIP purchase page as a vertical list of sections. Each VipPageItem carries a view
 * type and the shared product bean: 1001 shows a three-column product grid and 1002 shows a
 * payment-method list. Each section holder builds its own nested RecyclerView and adapter once,
 * then feeds it data from the bean on every bind. Clicks in the nested lists move the highlight
 * and push the choice into the activity. The activity is reached by casting the PageListener to
 * VipActivityPageListener: a product click sets selectedIndex and calls updateSelectedPrice, while
 * a payment click sets pageIndex.
 */
package com.lanberia.library_weather.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import com.lanberia.library_weather.R;
import app.modules.weather.vip.VipActivityPageListener;
import app.modules.weather.vip.adapter.AgreementClickListener;
import app.modules.weather.vip.adapter.CustomServiceClickListener;
import app.modules.weather.vip.adapter.NoAdClickListener;
import app.modules.weather.vip.adapter.ProblemClickListener;
import app.modules.weather.vip.adapter.VipFlagClickListener;
import app.modules.weather.vip.adapter.VipSpanSizeLookup;
import app.modules.weather.vip.dialog.VipConfirmDialog;

import java.util.Collections;
import java.util.List;

public class VipPageAdapter extends BaseRecyclerAdapter {

    /**
     * Handed to each section holder at creation, so it must be set before the list first creates
     * rows; changing it later does not reach holders that already exist.
     */
    public PageListener listener;


    @Override
    public int getItemViewType(int position) {
        // A null item falls back to 1001, so it gets the product section layout.
        VipPageItem item = (VipPageItem) getItem(position);
        if (item != null)
            return item.viewType;
        return 1001;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        if (1001 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.base_lib_view_holder_vip_product, parent, false);
            // The holder stores this listener reference; it never reads the adapter's field again.
            baseViewHolder = new VipProductViewHolder(view, listener);
        } else if (1002 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.base_lib_view_holder_vip_payment, parent, false);
            baseViewHolder = new PaymentViewHolder(view, listener);
        }
        return baseViewHolder;
    }

    public static class VipProductViewHolder extends BaseViewHolder {

        public PageListener listener;

        public RecyclerView productList;

        public RelativeLayout noAdView;
        public RelativeLayout vipFlagView;
        public RelativeLayout customServiceView;

        public VipProductAdapter productAdapter;
        public GridLayoutManager spanManager;

        public VipProductViewHolder(@NonNull View itemView, PageListener listener) {
            super(itemView);
            this.listener = listener;
            productList = itemView.findViewById(R.id.recycler_vip_product);
            noAdView = itemView.findViewById(R.id.rel_no_ad);
            vipFlagView = itemView.findViewById(R.id.rel_vip_flag);
            customServiceView = itemView.findViewById(R.id.rel_custom_service);

            //使用GridLayoutManager
            spanManager = new GridLayoutManager(itemView.getContext(), 3);
            productList.setLayoutManager(spanManager);
            productAdapter = new VipProductAdapter();
            productList.setAdapter(productAdapter);
            productAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object t, int pos) {
                    VipProductBean.VipProduct product = (VipProductBean.VipProduct) t;
                    // The nested adapter's position is set first and the whole grid is redrawn, so
                    // the old and new cells both repaint their highlight.
                    productAdapter.selectedPosition = pos;
                    productAdapter.notifyDataSetChanged();
                    // The listener must be a VipActivityPageListener, or the casts below throw
                    // ClassCastException. A null listener only skips telling the activity; the
                    // grid highlight still moves.
                    if (VipProductViewHolder.this.listener != null) {
                        ((VipActivityPageListener) VipProductViewHolder.this.listener).activity.selectedIndex = pos;
                        ((VipActivityPageListener) VipProductViewHolder.this.listener).activity.updateSelectedPrice();
                    }
                }
            });
        }

        @Override
        public void bindData(Object t, int position) {
            VipPageItem item = (VipPageItem) t;
            bindItem(item);
        }

        public void bindItem(VipPageItem item) {
            if (item != null && item.product != null) {
                //设置商品数据
                List<VipProductBean.VipProduct> products = item.product.getProduct();
                // A new span lookup is installed on each bind so that span sizes follow the
                // current product list, even when that list is null.
                spanManager.setSpanSizeLookup(new VipSpanSizeLookup(this, products));
                if (products != null)
                    Collections.sort(products);

                //默认选中项
                int defaultSelected = 0;
                if (products != null) {
                    // The last product flagged with isSelect 1 wins, and 0 is used when none is
                    // flagged. For example, flags [0, 1, 1] give a default of 2.
                    for (int i = 0; i < products.size(); i++) {
                        int isSelect = products.get(i).getIsSelect();
                        if (isSelect == 1) {
                            defaultSelected = i;
                        }
                    }
                }
                //更新数据
                // The same products bound again keep the user's pick; new products take the
                // flagged default. If the flagged product sorts to index 2, the grid highlights 2
                // and selectedIndex becomes 2.
                boolean sameProducts = productAdapter != null && productAdapter.getDataList().equals(products);
                // The comparison above is made before setData, since afterwards the adapter would
                // always hold the new list and the check would always report a match.
                if (productAdapter != null)
                    productAdapter.setData(products);

                if (!sameProducts) {
                    productAdapter.selectedPosition = defaultSelected;
                    productAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        ((VipActivityPageListener) listener).activity.selectedIndex = defaultSelected;
                        ((VipActivityPageListener) listener).activity.updateSelectedPrice();
                    }
                }

                //为控件添加点击事件
                noAdView.setOnClickListener(new NoAdClickListener(this));
                vipFlagView.setOnClickListener(new VipFlagClickListener(this));
                customServiceView.setOnClickListener(new CustomServiceClickListener(this, item));
            }
        }

        /**
         * Static helper for the click listeners: it builds a confirm dialog on the holder's
         * context, fills in its public text fields and confirm callback, and shows it.
         */
        public static void showDialog(VipProductViewHolder holder, String title, String msg,
                                      String confirmMsg, VipConfirmDialog.ConfirmListener listener) {
            VipConfirmDialog dialog = new VipConfirmDialog(holder.itemView.getContext());
            dialog.title = title;
            dialog.msg = msg;
            dialog.confirmMsg = confirmMsg;
            dialog.confirmListener = listener;
            dialog.show();
        }

    }

    /**
     * Payment section: a vertical list of payment methods, plus agreement and problem links.
     */
    public static class PaymentViewHolder extends BaseViewHolder {
        public PageListener listener;
        public RecyclerView paymentList;
        public TextView agreementView;
        public TextView problemView;
        public PaymentListAdapter paymentAdapter;

        public PaymentViewHolder(@NonNull View itemView, PageListener listener) {
            super(itemView);
            this.listener = listener;
            paymentList = itemView.findViewById(R.id.recycler_vip_payment);
            agreementView = itemView.findViewById(R.id.tv_agreement);
            problemView = itemView.findViewById(R.id.tv_problem);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            paymentList.setLayoutManager(layoutManager);
            paymentAdapter = new PaymentListAdapter();
            paymentList.setAdapter(paymentAdapter);

            paymentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object t, int pos) {
                    VipProductBean.VipPayment payment = (VipProductBean.VipPayment) t;
                    // Like the product grid, this moves the check and repaints every row. The
                    // chosen payment's position is stored in the activity's pageIndex field.
                    paymentAdapter.selectedPosition = pos;
                    paymentAdapter.notifyDataSetChanged();
                    if (PaymentViewHolder.this.listener != null) {
                        ((VipActivityPageListener) PaymentViewHolder.this.listener).activity.pageIndex = pos;
                    }
                }
            });
        }

        @Override
        public void bindData(Object t, int position) {
            VipPageItem item = (VipPageItem) t;
            bindItem(item);
        }

        public void bindItem(VipPageItem item) {
            if (item != null && item.product != null) {
                // setData replaces only the list of methods; selectedPosition is not reset here,
                // so the checked row stays at the same index across rebinds.
                if (paymentAdapter != null)
                    paymentAdapter.setData(item.product.getPayment());

                agreementView.setOnClickListener(new AgreementClickListener(this, item));
                problemView.setOnClickListener(new ProblemClickListener(this, item));

            }
        }
    }

    /**
     * One row of the page: viewType chooses the section layout, and both sections can be given the
     * same product bean.
     */
    public static class VipPageItem {
        public int viewType;
        public VipProductBean product;
    }


    /**
     * Has no methods; the holders only use it by casting it to VipActivityPageListener to reach
     * the activity.
     */
    public interface PageListener {

    }
}
