/*
 * Shows a paged feedback list that starts with a header row, followed by items fetched from
 * FeedbackService with 0 as the second argument. onCreate binds views, wires the title bar and
 * load-more listeners, attaches the adapter and then calls loadFeedback(true). When refreshing,
 * loadFeedback empties the list and inserts the header before requesting the page named by
 * nextData. The callback stores the next page token, appends the items and ends the load-more
 * animation through finishRefresh. Pull-down refresh is disabled, so later pages arrive only
 * through load-more.
 */
package com.lanberia.library_base.feedback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;
import com.lanberia.library_base.feedback.bean.DTOFeedbackList;
import com.lanberia.library_ui.app.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.lanberia.library_base.R;
import app.core.base.feedback.FeedbackBackClickListener;
import app.core.base.feedback.TitleClickListener;
import app.core.base.feedback.RightClickListener;
import app.core.base.feedback.RefreshListener;
import app.core.base.feedback.ItemClickListener;
import app.core.base.net.service.FeedbackService;
import com.lanberia.library_base.http.callback.QueryResultCallback;

import java.util.List;

import retrofit2.Response;

public class FeedbackActivity extends FragmentActivity {
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    // 定义一个数据存储的适配器
    public FeedbackAdapter adapter;
    // 分页加载的下一页
    public String nextData;
    public int index;
    public long timestamp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定视图/状态栏
        setContentView(R.layout.base_lib_activity_feedback);
        titleBar = findViewById(R.id.title_bar_feedback);
        recyclerView = findViewById(R.id.recycler_feedback);
        refreshLayout = findViewById(R.id.refresh_layout);

        // 修改状态栏
        ImmersionBar.with(this).statusBarView(findViewById(R.id.weather_status_bar_view))
                     .statusBarDarkFont(true).statusBarColor(R.color.transparent)
                     .init();

        // 监听
        titleBar.setLeftButtonClickListener(new FeedbackBackClickListener(this));
        titleBar.setTitleButtonClickListener(new TitleClickListener(this));
        titleBar.setRightButtonClickListener(new RightClickListener(this));
        // Pull-down refresh is off; further requests come from the load-more listener set below.
        refreshLayout.setEnableRefresh(false);
        // ------------------历史反馈----------------------
        adapter = new FeedbackAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be attached before loadFeedback runs, because the refresh path reads
        // and changes its data list.
        recyclerView.setAdapter(adapter);

        // --------------下拉加载监听
        refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
        // 开始请求数据
        loadFeedback(true);
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否为刷新
     */
    public final void loadFeedback(boolean isRefresh) {
        // 刷新重新显示
        if (isRefresh) {
            // Clearing the token makes the request fetch the first page.
            nextData = null;
            List<Object> dataList = adapter.getDataList();
            if (dataList != null) {
                dataList.clear();
            }
            // Full reset after the clear, so the RecyclerView drops old rows before the header
            // insert is announced.
            adapter.notifyDataSetChanged();

            // 添加头部
            DTOFeedbackList.DTOFeedbackListData headerData = new DTOFeedbackList.DTOFeedbackListData();
            headerData.setItemType(DTOFeedbackList.TYPE_FEED_BACK);
            // After the clear above the insert position is 0, so the header is always the first
            // row.
            int at = adapter.getDataList().size();
            adapter.getDataList().add(at, headerData);
            // With the list just cleared, this announces a single insert at position 0, the header
            // row.
            adapter.notifyItemInserted(at);
        }

        // 开始加载
        FeedbackService.getInstance().getFeedbackList(nextData, 0)
                .enqueue(new QueryResultCallback() {
                    @Override
                    public void onFailure(retrofit2.Call call, Throwable t) {
                        // On a failed call the load-more indicator is still stopped, so it does
                        // not keep spinning.
                        finishRefresh(FeedbackActivity.this);
                    }

                    @Override
                    public void onResponse(@NonNull Response response) {
                        // Ends the load-more animation when a raw response arrives.
                        finishRefresh(FeedbackActivity.this);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data, int code, @Nullable String message) {
                        // Null data skips the token update, so the next load asks again for the
                        // same page.
                        DTOFeedbackList dtoFeedbackList = (DTOFeedbackList) data;
                        if (dtoFeedbackList != null) {
                            // 保存下一页标识
                            nextData = dtoFeedbackList.getNextData();
                            // 添加反馈数据
                            if (adapter != null) {
                                // Appends after the existing rows, so on a refresh the items
                                // follow the header.
                                adapter.addData(dtoFeedbackList.getFeedback());
                            }
                        }
                        finishRefresh(FeedbackActivity.this);
                    }
                });
    }

    /**
     * 加载数据
     *
     * @param activity  上下文
     * @param isRefresh 是否为刷新
     */
    public static void load(FeedbackActivity activity, boolean isRefresh) {
        // Static entry point for listeners that hold the activity; passing true restarts from the
        // first page with a fresh header, false fetches the page after nextData.
        activity.loadFeedback(isRefresh);
    }

    /**
     * 刷新结束
     *
     * @param activity 上下文
     */
    public static void finishRefresh(FeedbackActivity activity) {
        // 刷新完成
        if (activity.refreshLayout != null) {
            // Passing true reports success to the layout on every path, including failures.
            activity.refreshLayout.finishLoadMore(true);
        }
    }
}
