/*
 * Presenter for ClinicLiveStatusTask: the base constructor takes the callback and activity first,
 * and only then is the task created with this presenter and that activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.ClinicLiveStatusTask;

public class ClinicLiveStatusPresenter extends LifecyclePresenter<ClinicLiveStatusTask> {
    public ClinicLiveStatusPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new ClinicLiveStatusTask(this, activity);
    }
}
