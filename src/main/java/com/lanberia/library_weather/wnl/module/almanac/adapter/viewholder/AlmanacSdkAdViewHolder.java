package com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.library_ad.core.AdManager;
import com.lanberia.library_ad.core.AdRequest;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.ad.callback.impl.DefaultAdListener;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;

/**
 * The ad row of the almanac tab: it asks the ad SDK for an ad and is hidden when none shows.
 */
public class AlmanacSdkAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public AlmanacSdkAdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
        loadAd(itemView, null);
    }

    /** Loads the ad of the place into the row's frame_ad; the row is hidden on no fill. */
    static void loadAd(View row, String templateId) {
        AdRequest request = new AdRequest();
        request.templateId = templateId;
        request.container = row.findViewById(R.id.frame_ad);
        new AdManager().loadAd(row.getContext() instanceof Activity ? (Activity) row.getContext() : null, request,
                new DefaultAdListener() {
                    @Override
                    public void onAdError(int code, String msg) {
                        row.setVisibility(View.GONE);
                    }
                });
    }
}
