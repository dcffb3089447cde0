package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.View;

/**
 * An empty row for a row type the almanac tab does not know.
 */
public class PlaceholderViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public PlaceholderViewHolder(AlmanacTabAdapter adapter, View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
    }
}
