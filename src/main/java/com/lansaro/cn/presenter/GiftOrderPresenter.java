/*
 * Presenter for GiftOrderTask: the base constructor takes the callback and activity, after which
 * the task is created with this presenter and the activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.GiftOrderTask;

public class GiftOrderPresenter extends LifecyclePresenter<GiftOrderTask> {
    public GiftOrderPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new GiftOrderTask(this, activity);
    }
}
