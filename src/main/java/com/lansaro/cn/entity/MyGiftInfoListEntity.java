/*
 * JSON holder that pairs a gift id with a count.
 */
package com.lansaro.cn.entity;

/**
 * 背包里的礼物
 */
public class MyGiftInfoListEntity {

    /**
     * giftId : 0
     * amount : 0
     */

    private int giftId;
    private int amount;

    public int getGiftId() {
        return giftId;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Returns this, so a new count can be set inside a chained expression.
     */
    public MyGiftInfoListEntity setAmount(int amount) {
        this.amount = amount;
        return this;
    }
}
