/*
 * In onCreate, finds by reflection the type argument given to BaseMVPActivity in the subclass
 * chain, creates that presenter with its no-argument constructor and links it back to this
 * activity as its view.
 */
package com.lanberia.library_base.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanberia.library_base.base.BaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.core.base.startup.mvp.ActivityPresenter;
import app.core.base.startup.mvp.MvpView;

/**
 * Activity base that creates the presenter P its subclass names and sets itself as its view.
 */
public abstract class BaseMVPActivity<P extends ActivityPresenter> extends BaseActivity implements MvpView {

    public P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = newPresenter();
        // Once super.onCreate returns, a subclass can use presenter with its view already set.
        presenter.view = this;
    }

    @SuppressWarnings("unchecked")
    private P newPresenter() {
        Class<?> c = getClass();
        Type type = c.getGenericSuperclass();
        // Climbs the superclasses until the generic supertype is BaseMVPActivity<…>. For A extends
        // B and B extends BaseMVPActivity<P1>, it stops at B's supertype and reads P1.
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseMVPActivity.class)) {
            c = c.getSuperclass();
            type = c.getGenericSuperclass();
        }
        Class<P> presenterClass = (Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            return presenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A presenter without an accessible no-argument constructor ends onCreate with this
            // exception.
            throw new IllegalStateException("cannot create " + presenterClass, e);
        }
    }
}
