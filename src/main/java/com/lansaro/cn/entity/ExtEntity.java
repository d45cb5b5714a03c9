/*
 * Read-only JSON holder: the parser fills both fields, and an absent key leaves its field null.
 */
package com.lansaro.cn.entity;

/**
 * 推送附加信息
 */
public class ExtEntity {

    /**
     * action : string
     * url : string
     */

    private String action;
    private String url;

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}
