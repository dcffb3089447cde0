/*
 * Connects the refresh layout's load-more gesture to the order history screen: each pull at the
 * end of the list calls the activity's static reload with the activity this listener was built
 * with.
 */
package com.lanberia.library_weather.vip;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** Loading more asks for the next page of orders. */
public class OrderRefreshListener implements OnLoadMoreListener {
    private final OrderHistoryActivity activity;

    public OrderRefreshListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        OrderHistoryActivity.reload(activity);
    }
}
