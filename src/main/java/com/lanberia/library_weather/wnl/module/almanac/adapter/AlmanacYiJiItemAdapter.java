/*
 * Shows the entry names of one yi/ji group, each as a tappable cell styled by an adapter-level
 * yiMode flag. Both onBindViewHolder overrides copy that flag into the holder before binding. The
 * holder uses it for text color and background, and also as the isYiMode extra when a tap opens
 * the /wnl/yiJiQuery route with the tapped name.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.startup.AppBase;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

/**
 * 宜忌内容列表 适配器
 */
public class AlmanacYiJiItemAdapter extends BaseRecyclerAdapter {

    /**
     * The enclosing detail holder writes this directly and calls notifyDataSetChanged itself after
     * a change.
     */
    public boolean yiMode = true;

    /**
     * 内容列表 单个 ViewHolder
     */
    public static class YiJiItemViewHolder extends BaseViewHolder {

        /**
         * The adapter refreshes this on every bind, so a click reports the mode from the latest
         * bind.
         */
        public boolean yiMode = true;

        public TextView nameView;

        public RelativeLayout itemLayout;

        public ImageView hotIcon;

        public YiJiItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.rel_item);
            hotIcon = itemView.findViewById(R.id.img_hot);
        }

        @Override
        public void bindData(Object item, int position) {
            bindData((String) item);
        }

        public void bindData(String name) {
            // The hot marker appears only for an exact match of this one name. Every other name,
            // and null, hides it, which also resets reused cells.
            if (TextUtils.equals(name, "嫁娶")) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }
            setText(nameView, name, "");
            // Red text with the yi background when true, grey text with the ji background
            // otherwise. Without an application instance the text color falls back to 0, which is
            // fully transparent.
            if (yiMode) {
                nameView.setTextColor(AppBase.instance != null
                        ? ContextCompat.getColor(AppBase.instance, R.color.wnl_app_red) : 0);
                itemLayout.setBackgroundResource(R.drawable.shape_yi_item);
            } else {
                nameView.setTextColor(AppBase.instance != null
                        ? ContextCompat.getColor(AppBase.instance, R.color.wnl_app_grey) : 0);
                itemLayout.setBackgroundResource(R.drawable.shape_ji_item);
            }
        }

        @Override
        public void onItemClick(Object item, int position) {
            // The clicked item is cast to String, so the adapter's data must be strings.
            String name = (String) item;
            ARouter.getInstance()
                    .build("/wnl/yiJiQuery")
                    .withBoolean("isYiMode", yiMode)
                    .withString("name", name)
                    .navigation();
        }
    }

    @NonNull
    public YiJiItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_item, parent, false);
        return new YiJiItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        YiJiItemViewHolder yiJiItemViewHolder = (YiJiItemViewHolder) holder;
        // This must come before super, which leads to bindData reading the flag.
        yiJiItemViewHolder.yiMode = this.yiMode;
        super.onBindViewHolder(yiJiItemViewHolder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        YiJiItemViewHolder yiJiItemViewHolder = (YiJiItemViewHolder) holder;
        yiJiItemViewHolder.yiMode = this.yiMode;
        super.onBindViewHolder(yiJiItemViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
