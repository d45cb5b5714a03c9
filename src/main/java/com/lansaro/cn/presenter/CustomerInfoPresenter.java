/*
 * Presenter for CustomerInfoTask: the callback and activity go to the base constructor, then a new
 * task is built with this presenter and the same activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.CustomerInfoTask;

public class CustomerInfoPresenter extends LifecyclePresenter<CustomerInfoTask> {
    public CustomerInfoPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new CustomerInfoTask(this, activity);
    }
}
