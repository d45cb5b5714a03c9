/*
 * Base for simple fragments. onAttach caches the context and host activity, onViewCreated calls
 * initView, and setUserVisibleHint turns each visibility change into onVisible or onInvisible,
 * both empty by default. onCreateView is left to the subclass.
 */
package com.lansaro.cn.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lansaro.cn.base.callback.ResultCallback;

/**
 * @说明 Fragment基类
 */

public abstract class BaseFragment<E> extends Fragment implements ResultCallback<E> {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mActivity = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it. The framework may set it before the view
        // exists, so onVisible can run before initView.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected abstract void initView();

    protected void onVisible() {
        //use visible hint can load data
    }

    protected void onInvisible() {
        //use invisible hint can do something
    }

}
