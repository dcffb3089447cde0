/*
 * Loads an ad into this almanac-tab row on every bind, through the shared
 * AlmanacSdkAdViewHolder.loadAd.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.library_ad.core.config.AdConfigManager;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;

/**
 * The big operation ad of the almanac tab (place 10021templateP4RP, else 10021templateVLHB).
 */
public class AlmanacBigOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public AlmanacBigOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
        // The first template id is used only when AdConfigManager returns a config for it.
        // Otherwise the request uses the second id. The check is made again on each bind, so a
        // config that appears later changes the choice on the next bind.
        AlmanacSdkAdViewHolder.loadAd(itemView,
                AdConfigManager.getAdConfig("10021templateP4RP") != null ? "10021templateP4RP" : "10021templateVLHB");
    }
}
