package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.View;

import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener;

/**
 * The top ad of the 宜忌 list is hidden when no ad shows or the ad is closed.
 */
public class AlmanacYiJiTopAdCallback extends DefaultAdListener {

    private final AlmanacYiJiDetailAdapter.AlmanacYiJiTopViewHolder holder;

    public AlmanacYiJiTopAdCallback(AlmanacYiJiDetailAdapter.AlmanacYiJiTopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {
        holder.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdError(int code, String msg) {
        holder.adContainer.setVisibility(View.GONE);
    }
}
