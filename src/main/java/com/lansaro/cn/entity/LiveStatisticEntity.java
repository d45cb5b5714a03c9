/*
 * Pairs a statistic type with the stream id of a live room. It can be built empty and filled by
 * chainable setters, or filled at once through the two-argument constructor.
 */
package com.lansaro.cn.entity;

public class LiveStatisticEntity {
    private String type;
    //直播间ID
    private String streamId;

    public LiveStatisticEntity() {
    }

    public LiveStatisticEntity(String type, String streamId) {
        this.type = type;
        this.streamId = streamId;
    }

    public String getType() {
        return type;
    }

    public LiveStatisticEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getStreamId() {
        return streamId;
    }

    public LiveStatisticEntity setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }
}
