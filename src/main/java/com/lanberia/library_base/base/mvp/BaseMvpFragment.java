/*
 * Fragment base that, in onCreate, creates a presenter and points its view back at this fragment,
 * so subclasses can use presenter once onCreate has run; layout inflation comes from
 * BaseOldFragment.
 */
package com.lanberia.library_base.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.core.base.startup.mvp.ActivityPresenter;
import app.core.base.startup.mvp.MvpView;
import app.core.weather.ui.main.page.presenter.DefaultPresenter;

public abstract class BaseMvpFragment<T extends ActivityPresenter> extends BaseOldFragment implements MvpView {

    /**
     * Null until onCreate runs.
     */
    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Always a DefaultPresenter instance, whatever T a subclass declares.
        presenter = (T) new DefaultPresenter();
        if (presenter != null) {
            presenter.view = this;
        }
    }
}
