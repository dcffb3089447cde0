/*
 * Shows a list of past orders, one row per order item. Each row view is inflated once and its six
 * text views are looked up in the holder's constructor. On each bind, the item is cast to an order
 * item and written into those views, with a fixed label put in front of four of the fields.
 */
package com.lanberia.library_weather.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.vip.bean.OrderHistoryBean;

import com.lanberia.library_weather.R;

public class OrderHistoryAdapter extends BaseRecyclerAdapter {

    @NonNull
    @Override
    public OrderHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @NonNull
    public OrderHistoryViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.base_lib_view_holder_order_history, parent, false);
        return new OrderHistoryViewHolder(view);
    }

    public static class OrderHistoryViewHolder extends BaseViewHolder {

        public TextView orderNameView;
        public TextView orderStatusView;
        public TextView orderIdView;
        public TextView payTimeView;
        public TextView payTypeView;
        public TextView payResultView;


        /**
         * The views are looked up once per holder, so each rebind only sets text and does not
         * search the view tree again.
         */
        public OrderHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNameView = itemView.findViewById(R.id.tv_order_name);
            orderStatusView = itemView.findViewById(R.id.tv_order_status);
            payTimeView = itemView.findViewById(R.id.tv_order_pay_time);
            payTypeView = itemView.findViewById(R.id.tv_pay_type);
            payResultView = itemView.findViewById(R.id.tv_pay_result);
            orderIdView = itemView.findViewById(R.id.tv_order_id);
        }

        @Override
        public void bindData(Object t, int position) {
            // Every item in this adapter's list must be an order item; any other type throws
            // ClassCastException here.
            bindOrder((OrderHistoryBean.OrderItem) t);
        }

        public void bindOrder(OrderHistoryBean.OrderItem item) {
            // A null item leaves the recycled views showing whatever the previous bind wrote.
            if (item != null) {
                setText(orderNameView, item.getName(), "");
                setText(orderStatusView, item.getStatusText(), "");
                // The label is joined to the value before setText, so the string is never null and
                // the "" fallback does not apply; a null order number shows as the label followed
                // by "null".
                setText(orderIdView, "订单号：" + item.getOrderNo(), "");
                setText(payTimeView, "支付时间：" + item.getPayTime(), "");
                setText(payTypeView, "支付方式：" + item.getPayType(), "");
                setText(payResultView, "共计：¥" + item.getPayMoney(), "");
            }
        }
    }
}
