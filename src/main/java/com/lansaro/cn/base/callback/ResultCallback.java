package com.lansaro.cn.base.callback;

/**
 * Implemented by BaseActivity, BaseFragment and BaseMvpFragment to receive presenter results.
 */
public interface ResultCallback<T> {
    /**
     * 获取到指定内容的结果回调
     *
     * @param t
     * @param code
     */
    void onResult(T t, String code);

    /**
     * 获取到结果提示性回调
     *
     * @param code
     * @param message
     */
    void onMessage(String code, String message);
}
