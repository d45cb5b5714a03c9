package com.lansaro.cn.entity;

import android.text.TextUtils;

/**
 * @function：礼物
 */
public class GiftEntity {

    /**
     * name : string
     * icon : string
     * id : 0
     */

    private String name;
    private String icon;
    private String sendUserName;
    private String sendUserPic;
    //赠送总次数
    private int giftCount;
    private int id;

    public String getName() {
        return name;
    }

    public GiftEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public GiftEntity setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public int getId() {
        return id;
    }

    public GiftEntity setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Adds to the running total and keeps the earlier count. A negative count lowers it, and the
     * total starts at 0.
     */
    public void addGiftCount(int count) {
        giftCount = getGiftCount() + count;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftEntity setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftEntity setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftEntity setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    /**
     * Two entries are equal when both sendUserName and id match. Name, icon and giftCount are not
     * compared, so entries with different counts from the same sender and gift are still equal.
     * Anything that is not a GiftEntity, null among it, is not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GiftEntity)) {
            return false;
        }
        GiftEntity entity = (GiftEntity) obj;
        if (TextUtils.equals(getSendUserName(), entity.getSendUserName()) && getId() == entity.getId()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 31 * (sendUserName == null ? 0 : sendUserName.hashCode()) + id;
    }
}
