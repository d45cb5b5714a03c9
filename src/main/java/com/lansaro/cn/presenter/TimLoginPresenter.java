/*
 * Presenter for TimLoginTask: the base constructor takes the callback and activity, then the task
 * is created from this presenter and that activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.TimLoginTask;

public class TimLoginPresenter extends LifecyclePresenter<TimLoginTask> {
    public TimLoginPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new TimLoginTask(this, activity);
    }
}
