package com.lansaro.cn.c;

public interface ErrorListener {
    /**
     * 错误回调
     *
     * @param reason 原因
     */
    void onError(String reason);
}
