/*
 * Holds the parsed reply for a playback room: the recording's details in starPlayback, the gifts
 * on offer and the user's own gift counts. It has only getters, so the parser fills it and any key
 * the reply omits leaves its field null.
 */
package com.lansaro.cn.entity;

import java.util.List;

/**
 * 回放数据：回放信息、礼物列表和背包
 */
public class PlayBackEntity {

    /**
     * starPlayback : {"clinicId":0,"clinicName":"string","clinicIcon":"string","title":"string","streamId":"string","groupId":"string","videoUrl":"string","viewTotal":0}
     * giftInfoList : [{"code":"string","payMoney":0,"name":"string","icon":"string","id":0}]
     * myGiftInfoList : [{"giftId":0,"amount":0}]
     */

    private StarPlaybackBean starPlayback;
    /**
     * Each list is null when the reply omits it, so callers must check before iterating.
     */
    private List<GiftInfoListEntity> giftInfoList;
    private List<MyGiftInfoListEntity> myGiftInfoList;

    public StarPlaybackBean getStarPlayback() {
        return starPlayback;
    }

    public List<GiftInfoListEntity> getGiftInfoList() {
        return giftInfoList;
    }

    public List<MyGiftInfoListEntity> getMyGiftInfoList() {
        return myGiftInfoList;
    }

    /**
     * This is a separate type from PlayLiveEntity.StarPlaybackBean despite the same name. It
     * carries videoUrl and viewTotal, where the live one carries playUrl, so the two are not
     * interchangeable.
     */
    public static class StarPlaybackBean {
        private int clinicId;
        private String clinicName;
        private String clinicIcon;
        private String title;
        private String streamId;
        private String groupId;
        private String videoUrl;
        //观看人数
        private int viewTotal;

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

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getViewTotal() {
            return viewTotal;
        }
    }
}
