package com.lansaro.cn.entity;

/**
 * 推送消息。ext is the JSON text of an ExtEntity.
 */
public class PushEntity {

    /**
     * ext : string
     */

    private String ext;

    public String getExt() {
        return ext;
    }
}
