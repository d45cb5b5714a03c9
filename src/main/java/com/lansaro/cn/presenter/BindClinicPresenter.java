/*
 * Presenter for BindClinicTask: the callback and activity go to the base constructor first, then
 * the task is built with this presenter and activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.BindClinicTask;

public class BindClinicPresenter extends LifecyclePresenter<BindClinicTask> {
    public BindClinicPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new BindClinicTask(this, activity);
    }
}
