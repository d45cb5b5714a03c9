/*
 * Presenter for AliPayTask: the callback and activity go to the base constructor, then a new task
 * is built with this presenter and that activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.AliPayTask;

public class AliPayPresenter extends LifecyclePresenter<AliPayTask> {
    public AliPayPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new AliPayTask(this, activity);
    }
}
