/*
 * Shows the user's orders as a paged list that grows only by load-more, since pull-to-refresh is
 * switched off. onCreate wires the views, sets up a vertical list backed by OrderHistoryAdapter
 * and requests the first page; every later page also goes through loadOrders, for which reload is
 * a static entry point. The nextPage field is the shared cursor: when empty the next response
 * replaces the list, otherwise it is appended, and each successful response overwrites it with the
 * server's next value.
 */
package com.lanberia.library_weather.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.net.ApiFactory;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.api.VipApi;
import com.lanberia.library_weather.vip.adapter.OrderHistoryAdapter;
import com.lanberia.library_weather.vip.bean.OrderHistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.blankj.utilcode.util.CollectionUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 描述：订单列表页面
 */
@Route(path = "/vip/orderHistory")
public class OrderHistoryActivity extends BaseActivity {
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public OrderHistoryAdapter adapter;
    public String nextPage;
    public LinearLayout emptyLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();

        recyclerView = findViewById(R.id.recycler_order);
        titleBar = findViewById(R.id.title_bar_order_history);
        refreshLayout = findViewById(R.id.refresh_layout_order_history);
        emptyLayout = findViewById(R.id.linear_empty);
        refreshLayout.setEnableRefresh(false);
        titleBar.setLeftButtonClickListener(new OrderBackListener(this));
        refreshLayout.setOnLoadMoreListener(new OrderRefreshListener(this));
        adapter = new OrderHistoryAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Called while nextPage is still null, so the first response replaces the adapter's data.
        loadOrders();
    }

    /**
     * 刷新数据
     */
    public static void reload(OrderHistoryActivity activity) {
        // Does not reset the cursor, so this continues paging from nextPage rather than starting
        // over.
        activity.loadOrders();
    }

    /**
     * 加载数据
     */
    public final void loadOrders() {
        // A null cursor is sent as the empty string, which the success path then treats as a first
        // page and replaces the list instead of appending.
        if (nextPage == null) {
            nextPage = "";
        }
        // 首次使用时创建接口实例
        if (VipApi.Companion.instance == null) {
            VipApi.Companion.instance = ApiFactory.create(VipApi.class, "https://api.app-backend.example");
        }
        VipApi vipApi = VipApi.Companion.instance;
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the views may be touched.
        vipApi.getOrders(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<OrderHistoryBean>>() {
                    @Override
                    public void accept(ApiResponse<OrderHistoryBean> response) throws Throwable {
                        if (response != null && response.data != null) {
                            if (adapter != null) {
                                refreshLayout.finishLoadMore(true);
                                // nextPage still holds the cursor this request used, since it is
                                // overwritten only further down; e.g. a call with an empty cursor
                                // replaces the list, while a call with cursor p2 appends to it.
                                if (TextUtils.isEmpty(nextPage)) {
                                    adapter.setData(response.data.getOrderList());
                                } else {
                                    adapter.addData(response.data.getOrderList());
                                }
                            }
                            // The empty panel shows only when this page brought no orders and the
                            // adapter holds none, so an empty later page keeps the existing list
                            // visible.
                            if (CollectionUtils.isEmpty(response.data.getOrderList())
                                    && adapter.getItemCount() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }
                            // A null or empty next value turns load-more off, so paging stops
                            // after the last page.
                            nextPage = response.data.getNext();
                            refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(nextPage));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // The cursor is left unchanged on failure, so the next load-more asks for
                        // the same page again.
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }
}
