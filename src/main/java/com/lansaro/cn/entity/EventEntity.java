/*
 * Carries only an int code, fixed at construction, which receivers read with getCode.
 */
package com.lansaro.cn.entity;

/**
 * EventBus 事件：0 同步用户信息，2 微信支付成功
 */
public class EventEntity {

    private int code;

    public EventEntity(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
