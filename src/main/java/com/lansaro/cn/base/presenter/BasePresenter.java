/*
 * Holds the result callback and activity a concrete presenter reports to, and gives each
 * PresenterView request an empty body, so a subclass overrides only the requests it uses.
 */
package com.lansaro.cn.base.presenter;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;

import java.util.HashMap;

public abstract class BasePresenter<T> implements PresenterView {

    protected ResultCallback<T> callback;
    protected Activity mActivity;

    public BasePresenter(ResultCallback<T> callback,Activity activity) {
        this.callback= callback;
        this.mActivity=activity;
    }

    @Override
    public void request(String id) {
    }

    @Override
    public void request() {

    }

    @Override
    public void request(HashMap<String, String> params) {

    }
}
