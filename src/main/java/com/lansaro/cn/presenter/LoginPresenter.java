/*
 * Presenter for LoginTask: the callback and activity go to the base constructor, then a new task
 * is built with this presenter and that activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.LoginTask;

public class LoginPresenter extends LifecyclePresenter<LoginTask> {
    public LoginPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new LoginTask(this, activity);
    }
}
