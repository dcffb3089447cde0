/*
 * Shows a list of ApiModernModel.ModernItem entries, each as a label and a description, with the
 * label colored by an integer mode that is fixed when the adapter is built. The adapter passes its
 * mode to every holder that createViewHolder makes. A holder uses green when the mode is 1 and red
 * for any other value.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.startup.AppBase;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;

/**
 * 黄历 宜忌 现代 适配器
 */
public class AlmanacModernYiJiAdapter extends BaseRecyclerAdapter {

    /**
     * This value is read only when holders are created, so changing it later affects new holders
     * only; holders that already exist keep their own copy.
     */
    public int mode;

    public AlmanacModernYiJiAdapter(int mode) {
        this.mode = mode;
    }

    @NonNull
    public AlmanacModernYiJiViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_yi_ji, parent, false);
        return new AlmanacModernYiJiViewHolder(view, mode);
    }

    public static class AlmanacModernYiJiViewHolder extends BaseViewHolder {

        public int mode;

        public TextView labelView;

        public TextView descView;

        public AlmanacModernYiJiViewHolder(@NonNull View itemView, int mode) {
            super(itemView);
            this.mode = mode;
            labelView = itemView.findViewById(R.id.tv_label);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        @Override
        public void bindData(Object item, int position) {
            // The untyped item is cast here, so the adapter's data must hold ModernItem objects or
            // null.
            bindData((ApiModernModel.ModernItem) item);
        }

        public void bindData(ApiModernModel.ModernItem item) {
            // The color is set before the null check, so even a null item recolors the label.
            // Without an application instance the color falls back to 0, which is fully
            // transparent.
            if (mode == 1) {
                labelView.setTextColor(AppBase.instance != null
                        ? ContextCompat.getColor(AppBase.instance, R.color.wnl_app_green) : 0);
            } else {
                labelView.setTextColor(AppBase.instance != null
                        ? ContextCompat.getColor(AppBase.instance, R.color.wnl_app_red) : 0);
            }
            // For a null item, both texts are left as they were.
            if (null != item) {
                setText(labelView, item.label, "");
                setText(descView, item.desc, "");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same kind of holder.
        return createViewHolder(parent);
    }
}
