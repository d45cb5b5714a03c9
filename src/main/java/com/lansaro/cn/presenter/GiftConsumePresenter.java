/*
 * Presenter for GiftConsumeTask: the callback and activity go to the base constructor first, then
 * the task is built with this presenter and activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.GiftConsumeTask;

public class GiftConsumePresenter extends LifecyclePresenter<GiftConsumeTask> {
    public GiftConsumePresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new GiftConsumeTask(this, activity);
    }
}
