/*
 * Presenter for PlaybackDataTask: the base constructor receives the callback and activity first,
 * then the task is created with this presenter and the same activity.
 */
package com.lansaro.cn.presenter;

import android.app.Activity;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.lifecycle.LifecyclePresenter;
import com.lansaro.cn.request.PlaybackDataTask;

public class PlaybackDataPresenter extends LifecyclePresenter<PlaybackDataTask> {
    public PlaybackDataPresenter(ResultCallback callback, Activity activity) {
        super(callback, activity);
        task = new PlaybackDataTask(this, activity);
    }
}
