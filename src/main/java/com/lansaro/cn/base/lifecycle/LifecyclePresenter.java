/*
 * Connects a task's results to a UI callback and ties that link to an Activity's lifecycle. The
 * constructor stores the callback and activity, wraps both in weak references, and, when the
 * activity is a BaseActivity, registers itself as that activity's lifecycle listener. Results come
 * in through onEvent and onFailure, and requests go out to the subclass's task.
 * BaseActivity.onDestroy then calls onDestroy here, which drops the callback and the activity.
 */
package com.lansaro.cn.base.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.base.presenter.PresenterView;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.c.LifecycleListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * T is bounded by PresenterView, so each of the three request overloads can be passed to task
 * without a cast.
 */
public class LifecyclePresenter<T extends PresenterView>
        implements com.lansaro.cn.base.ResultCallback, ViewCallback,LifecycleListener {

    private ResultCallback callback;

    private Reference<ResultCallback> callbackRef;
    private Reference<Activity> activityRef;
    protected Activity mActivity;
    protected T task;

    /**
     * attachActivity must run before registerLifecycle, because registerLifecycle reads the
     * activity through activityRef and does nothing while that reference is unset.
     */
    public LifecyclePresenter(ResultCallback callback, Activity activity) {
        this.callback=callback;
        this.mActivity=activity;
        attachCallback(callback);
        attachActivity(activity);
        registerLifecycle(activity);
    }

    /**
     * setLifecycleListener replaces any listener the activity already holds, so with two
     * presenters on one activity only the last one built receives lifecycle calls, including
     * onDestroy. An activity that is not a BaseActivity never calls back here.
     */
    private void registerLifecycle(Activity activity) {
        if (getActivity()!=null&&activity instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setLifecycleListener(this);
        }
    }

    private Activity getActivity(){
        return activityRef==null?null:activityRef.get();
    }

    private void attachCallback(ResultCallback callback) {
        callbackRef = new WeakReference<>(callback);
        this.callback = callbackRef.get();
    }

    private void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        this.mActivity=activityRef.get();
    }

    /**
     * onEvent and onFailure forward to callback as onResult and onMessage, until onDestroy drops
     * the callback; a result that arrives after that is not delivered.
     */
    @Override
    public void onEvent(Object object ,String code) {
        if (callback != null) {
            callback.onResult(object,code);
        }
    }

    @Override
    public void onFailure(String error, String code) {
        if (callback != null) {
            callback.onMessage(code,error);
        }
    }

    /**
     * task must be assigned by a subclass before any of the three requests.
     */
    @Override
    public void request() {
        task.request();
    }

    @Override
    public void request(String id) {
        task.request(id);
    }

    @Override
    public void request(HashMap<String, String> params) {
        task.request(params);
    }

    /**
     * BaseActivity calls this before it unbinds views and before the framework's own destroy step;
     * afterwards mActivity is null for subclasses.
     */
    @Override
    public void onDestroy() {
        detachCallback();
        clearActivityRef();
    }

    /**
     * The strong fields are always dropped. If the referent is already collected, hasCallbackRef
     * is false and the reference object is left in place. The same holds for activityRef below.
     */
    private void detachCallback() {
        callback = null;
        if (hasCallbackRef()) {
            callbackRef.clear();
            callbackRef=null;
        }
    }

    private void clearActivityRef() {
        mActivity = null;
        if (hasActivityRef()) {
            activityRef.clear();
            activityRef=null;
        }
    }

    private boolean hasCallbackRef(){
        return callbackRef!=null&&callbackRef.get()!=null;
    }

    private boolean hasActivityRef(){
        return activityRef!=null&&activityRef.get()!=null;
    }

    /**
     * BaseActivity forwards onStart, onResume, onRestart, onPause and onStop to these empty hooks,
     * but never onCreate, so this one is only reached if called directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
