/*
 * Lists the gods of one source, taken from the fragment arguments, in a RecyclerView with up to
 * three gods per row. A load starts on every resume while the fragment is visible and each time it
 * becomes unhidden. A new request disposes the previous one, and the last is disposed with the
 * view. A successful response is split into rows by setGodRows and handed to the adapter.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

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
import com.lanberia.library_weather.api.PrayService;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodListAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrayGodListFragment extends BaseOldFragment {

    public RecyclerView listRecycler;
    public PrayGodListAdapter adapter;

    // The list request: a new one replaces one still running, and the last ends with the view
    private Disposable listRequest;

    /**
     * loadGodList falls back to source 1 when the argument is missing.
     */
    public static PrayGodListFragment newInstance(int from) {
        Bundle args = new Bundle();

        PrayGodListFragment fragment = new PrayGodListFragment();
        args.putInt("arg_god_from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        listRecycler = rootView.findViewById(R.id.recycler_god_list);
        adapter = new PrayGodListAdapter();
        listRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        listRecycler.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_god_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again.
        if (!hidden) {
            loadGodList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.isHidden()) {
            loadGodList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps a late response from updating the adapter after the view is gone.
        if (listRequest != null) {
            listRequest.dispose();
        }
    }

    public final void loadGodList() {
        int from = 1;
        if (getArguments() != null) {
            from = getArguments().getInt("arg_god_from", 1);
        }
        if (PrayService.Holder.instance == null) {
            PrayService.Holder.instance = ApiFactory.create(PrayService.class, "https://api.weather-app.example");
        }
        // A resume and an unhide close together would otherwise start two requests that both
        // update the list.
        if (listRequest != null) {
            listRequest.dispose();
        }
        listRequest = PrayService.Holder.instance.getGodList(from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOGodList>>() {
                                @Override
                                public void accept(ApiResponse<DTOGodList> dtoApiResult) throws Throwable {
                                    // A null response or null data leaves the current rows
                                    // unchanged.
                                    if (dtoApiResult != null && dtoApiResult.data != null) {
                                        setGodRows(PrayGodListFragment.this, dtoApiResult.data.getList());
                                    }
                                }
                            },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {

                            }
                        });
    }

    /**
     * Splits the flat list into rows of at most three. For example, seven items become rows of 3,
     * 3 and 1, and an empty list gives no rows, which clears the adapter. A null list changes
     * nothing. Null items are kept and take a place in a row.
     */
    public static void setGodRows(PrayGodListFragment pageGodListFragment, List<DTOGodList.DTOGodListItem> dataList) {
        if (dataList != null) {
            // 每行最多三个仙灵
            List<List<DTOGodList.DTOGodListItem>> rowDataList = new ArrayList<>();
            List<DTOGodList.DTOGodListItem> rowData = null;
            for (DTOGodList.DTOGodListItem item : dataList) {
                // A full row is closed only when the next item arrives, so the final row is added
                // after the loop.
                if (rowData != null && rowData.size() >= 3) {
                    rowDataList.add(rowData);
                    rowData = null;
                }

                if (rowData == null) {
                    rowData = new ArrayList<>();
                }
                rowData.add(item);
            }

            if (rowData != null && rowData.size() != 0) {
                rowDataList.add(rowData);
            }

            if (pageGodListFragment.adapter != null) {
                pageGodListFragment.adapter.setData(rowDataList);
            }
        }
    }
}
