/*
 * Presenter for ForgetPasswordTask: the base constructor receives the callback and activity, then
 * the task is created from this presenter and that activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.ForgetPasswordTask;

public class ForgetPasswordPresenter extends LifecyclePresenter<ForgetPasswordTask> {
    public ForgetPasswordPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new ForgetPasswordTask(this, activity);
    }
}
