/*
 * Maps each list row to a holder by the viewType carried in its TabItem. 1001 gets the info
 * layout, 1002 the large operation layout, 1005 the ad layout, and any other value a bare empty
 * View wrapped in a PlaceholderViewHolder. getItemViewType supplies the code that
 * onCreateViewHolder then switches on, so the two must agree on these numbers.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacBigOperationAdViewHolder;
import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacInfoViewHolder;
import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacSdkAdViewHolder;

/**
 * 黄历 列表 Tab
 */
public class AlmanacTabAdapter extends BaseRecyclerAdapter {

    public static class TabItem {

        /**
         * This must be one of the codes onCreateViewHolder switches on to get a real row; any
         * other value yields an empty placeholder.
         */
        public int viewType;

    }

    public static abstract class BaseAlmanacViewHolder extends BaseViewHolder {
        public BaseAlmanacViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item is cast here, so the data must hold TabItem objects or null. A null item falls
        // back to the base class view type.
        TabItem tabItem = (TabItem) getItem(position);
        if (null != tabItem) {
            return tabItem.viewType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseAlmanacViewHolder viewHolder;
        if (1001 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_info, parent, false);
            viewHolder = new AlmanacInfoViewHolder(view);
        } else if (1002 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_operation_big, parent, false);
            viewHolder = new AlmanacBigOperationAdViewHolder(view);
        } else if (1005 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_ad, parent, false);
            viewHolder = new AlmanacSdkAdViewHolder(view);
        } else {
            // Unknown types still need a holder, so an empty View stands in for the row.
            View view = new View(parent.getContext());
            viewHolder = new PlaceholderViewHolder(this, view);
        }
        return viewHolder;
    }
}
