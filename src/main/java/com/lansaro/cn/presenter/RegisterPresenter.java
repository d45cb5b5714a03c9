/*
 * Presenter for RegisterTask: the callback and activity go to the base constructor, after which
 * the task is built with this presenter and activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.RegisterTask;

public class RegisterPresenter extends LifecyclePresenter<RegisterTask> {
    public RegisterPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new RegisterTask(this, activity);
    }
}
