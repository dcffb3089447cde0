/*
 * Shows the list of all prayer lights in a vertical RecyclerView. The list is reloaded from the
 * server each time the fragment is visible, either on resume while not hidden or when it becomes
 * unhidden. The request carries no parameters. It runs on the io scheduler, and its result is
 * bound on the main thread through bindList. Errors are ignored, so the list keeps whatever it
 * showed before.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.library_base.net.ApiFactory;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.api.PrayApi;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightListAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightListData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 祈福灯列表的Fragment
 */
public class PrayLightListFragment extends BaseOldFragment {

    /* 列表 */
    public RecyclerView recyclerView;
    /* adapter */
    public PrayLightListAdapter adapter;

    /**
     * Static, and it replaces the adapter's whole data set with the response list. Null data or an
     * adapter that does not exist yet leaves the list unchanged.
     */
    public static void bindList(PrayLightListFragment fragment, DTOLightListData data) {
        if (data != null) {
            if (fragment.adapter != null) {
                fragment.adapter.setData(data.getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_frament_light_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_light_list);
        adapter = new PrayLightListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Items are clickable only after initView has created the adapter.
        adapter.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the load. onHiddenChanged loads the list once the fragment is
        // shown.
        if (!isHidden()){
            loadList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadList();
        }
    }

    /**
     * The first caller creates the shared PrayApi instance. Each call starts a new request, and
     * earlier ones are not cancelled.
     */
    public final void loadList(){
        if (PrayApi.Holder.instance == null) {
            PrayApi.Holder.instance = ApiFactory.create(PrayApi.class, "https://api.calendar-app.example");
        }
        PrayApi api = PrayApi.Holder.instance;
        api.getLightList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOLightListData>>() {
                    @Override
                    public void accept(ApiResponse<DTOLightListData> apiResult) throws Throwable {
                        // A null response skips binding. A null data field is handled by bindList.
                        if (apiResult == null) return;
                        bindList(PrayLightListFragment.this, apiResult.data);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped without any message, and the current list stays on
                    // screen.
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

}
