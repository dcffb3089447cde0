/*
 * Shows the purchasable VIP products in a grid with one highlighted product. Each product's isTop
 * flag picks one of two layouts: the top layout when isTop is 1, otherwise the normal layout. The
 * adapter-level selectedPosition is copied into the holder on every bind. Each holder then
 * compares it with its row position to set the selected state, and the normal layout also switches
 * the colours of its text.
 */
package com.lanberia.library_weather.vip.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import app.startup.AppBase;
import com.lanberia.library_weather.R;

public class VipProductAdapter extends BaseRecyclerAdapter {

    /**
     * Set by VipPageAdapter, both on clicks and when a new product list arrives, and followed by
     * notifyDataSetChanged so every cell rebinds against the new value.
     */
    public int selectedPosition;

    @Override
    public int getItemViewType(int position) {
        // A null product gets type 0, the normal layout.
        VipProductBean.VipProduct product = (VipProductBean.VipProduct) getItem(position);
        //布局样式不同 1：置顶 0：正常版
        if (product != null && product.getIsTop() == 1) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VipBaseProductViewHolder vipBaseProductViewHolder = null;
        // Only type 1 uses the top layout; every other value gets the normal layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.base_lib_view_holder_vip_product_top_item, parent, false);
            vipBaseProductViewHolder = new VipProductTopViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.base_lib_view_holder_vip_product_item, parent, false);
            vipBaseProductViewHolder = new VipProductViewHolder(view);
        }
        return vipBaseProductViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        VipBaseProductViewHolder baseProductViewHolder = (VipBaseProductViewHolder) holder;
        // The copy must happen before super so that bindData reads the current selection rather
        // than the one left from this holder's previous bind.
        baseProductViewHolder.selectedPosition = selectedPosition;
        super.onBindViewHolder(baseProductViewHolder, position);
    }

    public static class VipProductViewHolder extends VipBaseProductViewHolder {

        public TextView timeView;
        public TextView priceView;
        public TextView originalPriceView;
        public TextView nameView;
        public TextView unitView;
        public ImageView hotView;


        public VipProductViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_vip_time);
            priceView = itemView.findViewById(R.id.tv_present_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_text);
            nameView = itemView.findViewById(R.id.tv_name);
            unitView = itemView.findViewById(R.id.tv_price_unit);
            hotView = itemView.findViewById(R.id.img_hot);

            // Set once here because the same text view is reused for every product this holder
            // shows.
            originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置文字划线
        }

        @Override
        public void bindData(Object t, int position) {
            VipProductBean.VipProduct product = (VipProductBean.VipProduct) t;
            // A null product leaves the old text in place, but the selection styling below still
            // runs.
            if (product != null) {
                setText(timeView, product.getDaysText(), "");
                setText(priceView, product.getPresentPrice(), "");
                setText(originalPriceView, product.getOriginalPrice(), "");
                setText(nameView, product.getName(), "");
                if (product.getIsTop() == 1) {
                    hotView.setVisibility(View.VISIBLE);
                } else {
                    hotView.setVisibility(View.GONE);
                }
            }
            if (selectedPosition == position) {
                // The colour is parsed on each bind and applied to the time, unit and price text
                // of the selected cell.
                int focusColor = Color.parseColor("#FF199EF9");
                timeView.setTextColor(focusColor);
                unitView.setTextColor(focusColor);
                priceView.setTextColor(focusColor);
                itemView.setSelected(true);
            } else {
                //取不到应用上下文时颜色为0
                Integer baseBlack = AppBase.instance == null ? null
                        : ContextCompat.getColor(AppBase.instance, R.color.base_black_1);
                // Unboxes the resolved colour, and uses the int 0 when no application context is
                // available.
                int normalColor = baseBlack == null ? 0 : baseBlack;
                timeView.setTextColor(normalColor);
                unitView.setTextColor(normalColor);
                priceView.setTextColor(normalColor);
                // Both branches set the selected state, so a recycled cell never keeps the
                // highlight from a previous position.
                itemView.setSelected(false);
            }

        }
    }

    /**
     * The top layout has no original price or unit. Its time and name views show the product's top
     * name and top description instead of its days text and name.
     */
    public static class VipProductTopViewHolder extends VipBaseProductViewHolder {

        public TextView timeView;
        public TextView priceView;
        public TextView nameView;
        public ImageView hotView;


        public VipProductTopViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_vip_time);
            priceView = itemView.findViewById(R.id.tv_present_price);
            nameView = itemView.findViewById(R.id.tv_name);
            hotView = itemView.findViewById(R.id.img_hot);
        }

        @Override
        public void bindData(Object t, int position) {
            VipProductBean.VipProduct product = (VipProductBean.VipProduct) t;
            if (product != null) {
                setText(priceView, product.getPresentPrice(), "");
                setText(timeView, product.getTopName(), "");
                setText(nameView, product.getTopDesc(), "");
                if (product.getIsTop() == 1) {
                    hotView.setVisibility(View.VISIBLE);
                } else {
                    hotView.setVisibility(View.GONE);
                }
            }
            if (selectedPosition == position) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }


    /**
     * Shared base class so that onBindViewHolder can write selectedPosition without knowing which
     * layout the holder uses. Both subclasses override the empty bindData.
     */
    public static class VipBaseProductViewHolder extends BaseViewHolder {

        public int selectedPosition;

        public VipBaseProductViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object t, int position) {

        }
    }
}
