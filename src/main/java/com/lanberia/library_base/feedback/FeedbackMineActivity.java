/*
 * Shows the user's own feedback, requested with 1 as the second argument, along with an
 * empty-state view. The flow matches FeedbackActivity, but there is no header row and no refresh
 * mode. onCreate binds the views and calls loadFeedback, and each load requests the page named by
 * nextData and appends the result. refreshDone then ends load-more and shows or hides emptyView
 * depending on whether the adapter holds any items.
 */
package com.lanberia.library_base.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;
import com.lanberia.library_base.feedback.bean.DTOFeedbackList;
import com.lanberia.library_ui.app.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.lanberia.library_base.R;
import app.core.base.feedback.MineBackClickListener;
import app.core.base.feedback.MineRefreshListener;
import app.core.base.net.service.FeedbackService;
import com.lanberia.library_base.http.callback.QueryResultCallback;

import retrofit2.Response;

public class FeedbackMineActivity extends BaseActivity {
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Made visible by refreshDone whenever the adapter is empty; it must exist in the layout,
     * since refreshDone uses it without a null check.
     */
    public LinearLayout emptyView;

    // 定义一个数据存储的适配器
    public FeedbackAdapter adapter;
    // 分页加载的下一页
    public String nextData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定视图/状态栏
        setContentView(R.layout.base_lib_activity_feedback_owner);
        titleBar = findViewById(R.id.title_bar_feed_back);
        recyclerView = findViewById(R.id.recycler_feedback);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyView = findViewById(R.id.linear_no_data);

        // 修改状态栏
        ImmersionBar.with(this).statusBarView(findViewById(R.id.weather_status_bar_view))
                     .statusBarDarkFont(true).statusBarColor(R.color.transparent)
                     .init();

        // 监听
        titleBar.setLeftButtonClickListener(new MineBackClickListener(this));
        // Pull-down refresh is off; later pages come only from load-more via MineRefreshListener.
        refreshLayout.setEnableRefresh(false);
        // ------------------历史反馈----------------------
        adapter = new FeedbackAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // --------------下拉加载监听
        refreshLayout.setOnLoadMoreListener(new MineRefreshListener(this));
        // 开始请求数据
        loadFeedback();
    }

    /**
     * 加载数据
     */
    public final void loadFeedback() {

        // 开始加载
        FeedbackService.getInstance().getFeedbackList(nextData, 1)
                .enqueue(new QueryResultCallback() {
                    @Override
                    public void onFailure(retrofit2.Call call, Throwable t) {
                        // Failure still goes through refreshDone, so the spinner stops; if the
                        // first page fails, the list is empty and emptyView appears.
                        refreshDone(FeedbackMineActivity.this);
                    }

                    @Override
                    public void onResponse(@NonNull Response response) {
                        refreshDone(FeedbackMineActivity.this);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data, int code, @Nullable String message) {
                        // Null data leaves nextData unchanged, so the next load repeats the same
                        // page token.
                        DTOFeedbackList dtoFeedbackList = (DTOFeedbackList) data;
                        if (dtoFeedbackList != null) {
                            // 保存下一页标识
                            nextData = dtoFeedbackList.getNextData();
                            // 添加反馈数据
                            if (adapter != null) {
                                // Adds the page's items after those already shown; nothing here
                                // ever clears the list.
                                adapter.addData(dtoFeedbackList.getFeedback());
                            }
                        }
                        refreshDone(FeedbackMineActivity.this);
                    }
                });
    }

    /**
     * 加载数据
     *
     * @param activity 上下文
     */
    public static void load(FeedbackMineActivity activity) {
        // Static entry point for listeners; the first call sends a null nextData, and each later
        // call sends the token saved by the last successful page.
        activity.loadFeedback();
    }

    /**
     * 刷新结束
     *
     * @param activity 上下文
     */
    public static void refreshDone(FeedbackMineActivity activity) {
        // 刷新完成
        if (activity.refreshLayout != null) {
            // Always reports a successful finish to the layout, even on failure paths.
            activity.refreshLayout.finishLoadMore(true);
        }

        // 判断是否添加空数据布局
        if (activity.adapter != null) {
            // For example, if the first page returns no items the list stays empty and emptyView
            // becomes visible; once any page adds items, it is hidden.
            if (activity.adapter.isEmpty()) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
