package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.View;

import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener;

/**
 * The ad card of the 宜忌 list is hidden when no ad shows or the ad is closed.
 */
public class AlmanacYiJiDetailAdCallback extends DefaultAdListener {

    private final AlmanacYiJiDetailAdapter.AlmanacYiJiDetailAdViewHolder holder;

    public AlmanacYiJiDetailAdCallback(AlmanacYiJiDetailAdapter.AlmanacYiJiDetailAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {
        holder.adCard.setVisibility(View.GONE);
    }

    @Override
    public void onAdError(int code, String msg) {
        holder.adCard.setVisibility(View.GONE);
    }
}
