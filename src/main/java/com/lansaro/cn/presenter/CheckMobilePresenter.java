/*
 * Presenter for CheckMobileTask: the base constructor receives the callback and activity, after
 * which the task is created with this presenter and the activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.CheckMobileTask;

public class CheckMobilePresenter extends LifecyclePresenter<CheckMobileTask> {
    public CheckMobilePresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new CheckMobileTask(this, activity);
    }
}
