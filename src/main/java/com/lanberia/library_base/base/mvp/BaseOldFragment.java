/*
 * Fragment base that inflates the layout named by getLayoutId in onCreateView, then calls initView
 * with the new view and initData, in that order, before returning the view to the framework.
 */
package com.lanberia.library_base.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 基础Fragment，负责加载布局并初始化
 */
public abstract class BaseOldFragment extends Fragment {
    /**
     * 布局id
     *
     * @return 布局资源id
     */
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the root element's layout params apply.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Runs before initData so that data setup can use views bound here; both hooks do nothing
        // unless overridden.
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化视图
     */
    public void initView(View view) {

    }

    /**
     * Data-loading hook, called after initView on every onCreateView.
     */
    public void initData() {

    }
}
