/*
 * Shows the almanac as a vertical list of typed rows, built by loadItems and drawn by
 * AlmanacTabAdapter, with an optional title bar and back button when the host passes ARG_HAS_BACK.
 * initView reads that flag, and onViewCreated relies on it for the status bar before it creates
 * the adapter and does the first load. Showing the fragment again rebuilds the rows and scrolls to
 * the top, and a later resume redraws them. Destroying the view resets the shared
 * AlmanacDataManager current data to an empty AlmanacData and notifies its listeners.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;

import com.lanberia.library_ad.core.config.AdConfigManager;
import com.lanberia.library_weather.R;
import app.module.weather.calendar.bean.AlmanacData;
import app.module.weather.calendar.data.almanac.AlmanacDataManager;
import app.module.weather.calendar.data.almanac.presenter.AlmanacTabPresenter;
import app.common.base.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:        黄历界面Fragment
 */
public class AlmanacTabFragment extends BaseMvpFragment<AlmanacTabPresenter> {

    /**
     * Boolean argument key; when it is missing the flag reads as false.
     */
    public static final String ARG_HAS_BACK = "arg_has_back";

    public RecyclerView recyclerView;

    public AlmanacTabAdapter adapter;

    public RelativeLayout titleBar;
    public ImageView backButton;
    /**
     * Set to false on the first onResume, so only later resumes redraw; onViewCreated has just
     * loaded the rows before the first one.
     */
    public boolean firstResume = true;
    public boolean hasBackButton = false;

    @Override
    public void initView(View root) {
        recyclerView = root.findViewById(R.id.recycler_almanac);
        titleBar = root.findViewById(R.id.rel_title_bar);
        backButton = root.findViewById(R.id.img_back);
        ImageView titleAd = root.findViewById(R.id.img_title_ad);
        // With no arguments at all, the title bar keeps the visibility the layout gives it and
        // hasBackButton stays false.
        if (getArguments() != null) {
            hasBackButton = getArguments().getBoolean(ARG_HAS_BACK, false);
            if (hasBackButton) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_almanac;
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 重置当前黄历数据
        AlmanacDataManager manager = AlmanacDataManager.getInstance();
        // The shared data is replaced rather than cleared in place, and observers are told, so
        // screens reading it afterwards no longer see the date this page showed.
        manager.currentData = new AlmanacData();
        manager.notifyDataChanged(manager.currentData);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible: the rows are rebuilt so the screen-ad row matches the current
        // ad config, then the list returns to the top.
        if (!hidden) {
            loadItems();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            firstResume = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar is styled only when the fragment runs as a standalone page with a back
        // button.
        if (hasBackButton && getView() != null) {
            CalendarUtils.initStatusBar(
                    ImmersionBar.with(getActivity()).statusBarView(getView().findViewById(R.id.wnl_status_bar_view)),
                    R.color.transparent,
                    false,
                    0f
            );
        }
        // 黄历数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AlmanacTabAdapter();
        recyclerView.setAdapter(adapter);
        loadItems();
    }

    /**
     * Rows are always 1001 then 1005, with 1002 appended only when either screen-ad config exists;
     * with neither config the list has two rows, and with either one, three.
     */
    public final void loadItems() {
        List<AlmanacTabAdapter.TabItem> items = new ArrayList<>();
        AlmanacTabAdapter.TabItem itemAbout = new AlmanacTabAdapter.TabItem();
        itemAbout.viewType = 1001;
        items.add(itemAbout);

        AlmanacTabAdapter.TabItem itemBanner = new AlmanacTabAdapter.TabItem();
        itemBanner.viewType = 1005;
        items.add(itemBanner);

        boolean hasScreenAd = AdConfigManager.getAdConfig("10021templateP4RP") != null
                || AdConfigManager.getAdConfig("10021templateVLHB") != null;
        if (hasScreenAd) {
            AlmanacTabAdapter.TabItem itemScreen = new AlmanacTabAdapter.TabItem();
            itemScreen.viewType = 1002;
            items.add(itemScreen);
        }
        // Before onViewCreated the adapter is null and the built list is dropped; the load in
        // onViewCreated covers that case.
        if (adapter != null) {
            adapter.setData(items);
        }
    }

}
