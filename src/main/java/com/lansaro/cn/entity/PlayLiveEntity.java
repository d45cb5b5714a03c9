/*
 * Holds the parsed reply for a live room: the stream and chat group ids in starPlayback, the gifts
 * on offer and the user's own gift counts. Unlike PlayBackEntity it has setters for both lists, so
 * a caller can put new lists on the same object after the first load.
 */
package com.lansaro.cn.entity;

import java.util.List;

/**
 * 直播间数据：直播信息、礼物列表和背包
 */
public class PlayLiveEntity {

    /**
     * starPlayback : {"clinicId":0,"clinicName":"string","clinicIcon":"string","title":"string","streamId":"string","groupId":"string","playUrl":"string"}
     * giftInfoList : [{"code":"string","payMoney":0,"name":"string","icon":"string","id":0}]
     * myGiftInfoList : [{"giftId":0,"amount":0}]
     */

    private StarPlaybackBean starPlayback;
    private List<GiftInfoListEntity> giftInfoList;
    private List<MyGiftInfoListEntity> myGiftInfoList;

    public StarPlaybackBean getStarPlayback() {
        return starPlayback;
    }

    public List<GiftInfoListEntity> getGiftInfoList() {
        return giftInfoList;
    }

    /**
     * Stores the given list itself, not a copy, and returns this for chaining. Any later change to
     * that list shows through getGiftInfoList.
     */
    public PlayLiveEntity setGiftInfoList(List<GiftInfoListEntity> giftInfoList) {
        this.giftInfoList = giftInfoList;
        return this;
    }

    public List<MyGiftInfoListEntity> getMyGiftInfoList() {
        return myGiftInfoList;
    }

    public PlayLiveEntity setMyGiftInfoList(List<MyGiftInfoListEntity> myGiftInfoList) {
        this.myGiftInfoList = myGiftInfoList;
        return this;
    }

    /**
     * Same name as PlayBackEntity.StarPlaybackBean but a separate type: it has playUrl and no view
     * count, so an instance of one cannot be passed where the other is expected.
     */
    public static class StarPlaybackBean {
        private int clinicId;
        private String clinicName;
        private String clinicIcon;
        private String title;
        //直播间ID
        private String streamId;
        //聊天群ID
        private String groupId;
        private String playUrl;

        public int getClinicId() {
            return clinicId;
        }

        public String getClinicName() {
            return clinicName;
        }

        public String getClinicIcon() {
            return clinicIcon;
        }

        public String getTitle() {
            return title;
        }

        public String getStreamId() {
            return streamId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
