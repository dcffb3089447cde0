/*
 * Lists payment methods with a check mark on exactly one row, chosen by position. The adapter
 * holds the chosen position and copies it into each holder just before the base bind runs. The
 * holder's bindData then compares it with its own row position to pick the checked or unchecked
 * drawable. To move the check, callers change selectedPosition and then redraw the list, as the
 * click handler in VipPageAdapter does with notifyDataSetChanged.
 */
package com.lanberia.library_weather.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import app.core.base.image.ImageLoader;
import com.lanberia.library_weather.R;

public class PaymentListAdapter extends BaseRecyclerAdapter {

    /**
     * Defaults to 0, so the first payment row shows as checked until a click changes it.
     */
    public int selectedPosition;


    @NonNull
    @Override
    public PaymentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public PaymentItemViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.base_lib_view_holder_vip_payment_item, parent, false);
        return new PaymentItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        PaymentItemViewHolder ph = (PaymentItemViewHolder) holder;
        // The copy must happen before the super call so that bindData compares against the current
        // selection, not the value left over from the holder's last bind.
        ph.selectedPosition = this.selectedPosition;
        super.onBindViewHolder(ph, position);
    }

    public static class PaymentItemViewHolder extends BaseViewHolder {

        public ImageView iconView;
        public TextView descView;
        public ImageView checkView;
        //当前选中的位置
        public int selectedPosition;

        public PaymentItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_payment_icon);
            descView = itemView.findViewById(R.id.tv_payment_desc);
            checkView = itemView.findViewById(R.id.img_payment_check);
        }

        @Override
        public void bindData(Object t, int position) {
            // Every item here must be a payment entry; its image is loaded into the icon and its
            // text is shown as the description.
            VipProductBean.VipPayment payment = (VipProductBean.VipPayment) t;
            ImageLoader.load(iconView, payment.getImg());
            setText(descView, payment.getText(), "");
            // Both branches set a drawable, so a recycled holder never keeps a stale check; with
            // selectedPosition 1, row 1 gets the check and rows 0 and 2 get the empty mark.
            if (selectedPosition == position) {
                checkView.setImageResource(R.drawable.base_lib_vip_payment_check);
            } else {
                checkView.setImageResource(R.drawable.base_lib_vip_payment_uncheck);
            }
        }

    }
}
