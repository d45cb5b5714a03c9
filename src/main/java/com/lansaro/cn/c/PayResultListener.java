/*
 * Payment result callback; the outcome arrives as one response string.
 */
package com.lansaro.cn.c;

/**
 * 支付回调
 */
public interface PayResultListener {

    void onPayResult(String response);
}
