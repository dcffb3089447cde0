/*
 * Shows the signed-in user's prayer lights as a paged list with pull to refresh and load more.
 * nextData holds the server's paging cursor. A refresh clears it and replaces the list, and load
 * more sends it and appends the next page. The fragment registers as a login listener when its
 * view is created and unregisters when the view is destroyed. A login overlay is shown while the
 * user is signed out, and tapping it starts the login flow. Each time the fragment becomes
 * visible, it requests the first page again.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.library_base.encrypt.CryptoUtils;
import com.lanberia.library_base.net.ApiFactory;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_base.user.UserManager;
import com.lanberia.library_base.user.bean.UserInfo;
import com.lanberia.library_base.user.listener.LogoutListener;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.api.PrayApi;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightMyListAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightMyListData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 我的祈福列表的Fragment
 */
@Route(path = "/pray/lightMyList")
public class PrayLightMyListFragment extends BaseOldFragment implements LogoutListener {

    public RecyclerView recyclerView;
    public PrayLightMyListAdapter adapter;
    public RelativeLayout rlNeedLogin;
    public SmartRefreshLayout refreshLayout;
    /**
     * The cursor taken from the last response. null means "start from the first page". A refresh
     * resets it.
     */
    public String nextData;

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_light_my_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with removeListener in onDestroyView, so the listener is registered only while
        // the view exists.
        UserManager.INSTANCE.addListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown, the list reloads from the first page.
            requestData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            requestData(true);
        }
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_light_list);
        rlNeedLogin = view.findViewById(R.id.rel_need_login);
        refreshLayout = view.findViewById(R.id.refresh_layout_light_list);

        // Checked once, when the view is built. onLogin hides the overlay later, but onLogout does
        // not show it again.
        rlNeedLogin.setVisibility(UserManager.INSTANCE.isLogin() ? View.GONE : View.VISIBLE);

        adapter = new PrayLightMyListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        rlNeedLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the login flow. onLogin then hides the overlay.
                UserManager.INSTANCE.login();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull down resets the cursor and replaces the list.
                requestData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more keeps the cursor and appends the next page.
                requestData(false);
            }
        });
    }

    @Override
    public void onLogin(UserInfo user) {
        // Guarded because a login callback can arrive before initView has found the overlay.
        if (rlNeedLogin != null) {
            rlNeedLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLogout() {

    }

    public void onTokenChanged(String token) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserManager.INSTANCE.removeListener(this);
    }

    /**
     * 请求数据
     *
     * @param isRefresh 是否刷新
     */
    public final void requestData(boolean isRefresh) {
        // A refresh drops the cursor, so the body is {} and the server returns the first page.
        // Load more sends {"next_data": cursor} instead.
        if (isRefresh) {
            nextData = null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (nextData != null) {
                jsonObject.put("next_data", nextData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON string is encrypted as a whole before it is sent.
        String params = CryptoUtils.encrypt(jsonObject.toString());
        // The first caller creates the shared PrayApi instance, and the other pray screens reuse
        // it.
        if (PrayApi.Holder.instance == null) {
            PrayApi.Holder.instance = ApiFactory.create(PrayApi.class, "https://api.calendar-app.example");
        }
        PrayApi prayApi = PrayApi.Holder.instance;
        prayApi.getMyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOLightMyListData>>() {
                    @Override
                    public void accept(ApiResponse<DTOLightMyListData> apiResult) throws Throwable {
                        if (apiResult != null) {
                            DTOLightMyListData data = apiResult.data;
                            // isRefresh, captured from the call, chooses between replacing and
                            // appending the rows.
                            applyData(PrayLightMyListFragment.this, data, isRefresh);
                        }
                        // Both indicators are ended whichever one started the request, so neither
                        // spinner stays visible.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore(true);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // The error path also ends both indicators. The list and the cursor keep
                        // their previous values.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore(true);
                        }
                    }
                });
    }

    /**
     * Static. Null data leaves both the cursor and the list unchanged. Otherwise the cursor
     * becomes the response's next_data, and the rows replace the list on a refresh or are appended
     * on load more.
     */
    public static void applyData(PrayLightMyListFragment fragment, DTOLightMyListData data, boolean isRefresh) {
        if (data != null) {
            fragment.nextData = data.getNextData();
            if (fragment.adapter != null) {
                if (isRefresh) {
                    fragment.adapter.setData(data.getList());
                } else {
                    fragment.adapter.addData(data.getList());
                }
            }

        }
    }


}
