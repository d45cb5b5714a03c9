package com.lansaro.cn.base.presenter;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;

import java.util.HashMap;

/**
 * Holds the result callback and host activity. The PresenterView methods are empty, so subclasses
 * override only the ones they use.
 */
public abstract class BasePresenter<T> implements PresenterView {

    protected ResultCallback<T> view ;
    protected Activity mActivity;

    public BasePresenter(ResultCallback<T> view,Activity activity) {
        this.view= view;
        this.mActivity=activity;
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDataLoaded(HashMap<String, String> mapResult) {

    }
}
