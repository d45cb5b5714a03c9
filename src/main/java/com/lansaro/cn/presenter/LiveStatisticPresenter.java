/*
 * Presenter for LiveStatisticTask: the callback and activity pass to the base constructor, then
 * the task field is set to a new task built from this presenter.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.LiveStatisticTask;

public class LiveStatisticPresenter extends LifecyclePresenter<LiveStatisticTask> {
    public LiveStatisticPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new LiveStatisticTask(this, activity);
    }
}
