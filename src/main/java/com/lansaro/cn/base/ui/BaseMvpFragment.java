/*
 * Base for layout-driven fragments. onCreateView inflates the subclass layout, binds views to it
 * and calls initListener, then onViewCreated calls initView, and onDestroyView unbinds. Visibility
 * changes from setUserVisibleHint go to onVisible or onInvisible, both empty by default.
 */
package com.lansaro.cn.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansaro.cn.base.callback.ResultCallback;

public abstract class BaseMvpFragment<E> extends Fragment implements ResultCallback<E> {

    protected Context mContext;
    protected Activity mActivity;
    private Unbinder unbinder;

    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means no layout, and creation stops with a RuntimeException.
        if (getLayoutId() != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; attaching here would add it twice.
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            throw new RuntimeException("layout布局文件不能为空");
        }
        // initListener runs here, before initView in onViewCreated, so listeners are set on bound
        // views before view setup.
        unbinder = ButterKnife.bind(this, rootView);
        initListener();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        // A fragment can outlive its view and get a new one from a later onCreateView, so the
        // binding is released on every onDestroyView.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected void onVisible() {
        //use visible hint can load data
    }

    protected void onInvisible() {
        //use invisible hint can do something
    }


}
