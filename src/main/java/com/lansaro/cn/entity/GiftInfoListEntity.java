/*
 * Data holder for one purchasable gift option: code, price in payMoney, name, icon, id and amount,
 * plus a selection flag kept beside the server fields. Setters return this instance so calls can
 * be chained.
 */
package com.lansaro.cn.entity;

public class GiftInfoListEntity {
    /**
     * code : string
     * payMoney : 0
     * name : string
     * icon : string
     * id : 0
     * amount : 0
     */
    private boolean isSelector;

    private String code;
    private double payMoney;
    private String name;
    private String icon;
    private int id;
    private int amount;

    public boolean isSelector() {
        return isSelector;
    }

    public GiftInfoListEntity setSelector(boolean selector) {
        isSelector = selector;
        return this;
    }

    public String getCode() {
        return code;
    }

    public GiftInfoListEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public GiftInfoListEntity setPayMoney(double payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    public String getName() {
        return name;
    }

    public GiftInfoListEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public GiftInfoListEntity setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public int getId() {
        return id;
    }

    public GiftInfoListEntity setId(int id) {
        this.id = id;
        return this;
    }

    public int getAmount() {
        return amount;
    }

    public GiftInfoListEntity setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Treats the entry as empty only when both payMoney and id are 0; for example an entry with id
     * 5 and price 0 is not empty, nor one with id 0 and price 1.5. The double is compared with ==
     * 0, so any nonzero price, however small, counts as not empty.
     */
    public boolean isEmpty() {
        if (payMoney == 0 && id == 0) {
            return true;
        }
        return false;
    }

    /**
     * Leaves out the selection flag, so two entries that differ only in selection print the same.
     */
    @Override
    public String toString() {
        return "GiftInfoListEntity{" +
                "code='" + code + '\'' +
                ", payMoney=" + payMoney +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", id=" + id +
                ", amount=" + amount +
                '}';
    }
}
