package com.lansaro.cn.base;

/**
 * What a request task reports to. LifecyclePresenter implements it and hands each report on to
 * the screen.
 */
public interface ResultCallback<T> {

    void onEvent(T t, String code);

    void onFailure(String msg, String code);

    /**
     * A task's result, the same as onEvent.
     */
    default void onSuccess(T t, String code) {
        onEvent(t, code);
    }
}
