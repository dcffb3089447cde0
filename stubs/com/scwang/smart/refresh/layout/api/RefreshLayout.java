// Stand-in for SmartRefreshLayout's RefreshLayout (io.github.scwang90:refresh-layout-kernel, whose 2.x
// classes are pre-AndroidX and need android.support.*): the members the app calls.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore(boolean success);
}
