/*
 * Presenter for ClinicLiveDataTask: the callback and activity pass to the base constructor, then
 * the task field is set to a new task built from this presenter.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.ClinicLiveDataTask;

public class ClinicLiveDataPresenter extends LifecyclePresenter<ClinicLiveDataTask> {
    public ClinicLiveDataPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new ClinicLiveDataTask(this, activity);
    }
}
