// Stand-in for SmartRefreshLayout's combined listener (see SmartRefreshLayout in stubs).
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
