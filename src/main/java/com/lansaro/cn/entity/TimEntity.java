/*
 * Holds the chat login reply. The snake_case field names match the JSON keys, because the parser
 * maps keys to fields by name, so renaming a field breaks its mapping.
 */
package com.lansaro.cn.entity;

/**
 * IM 登录信息
 */
public class TimEntity {

    /**
     * user_id : string
     * user_icon : string
     * user_name : string
     * user_sign : string
     */

    private String user_id;
    private String user_icon;
    private String user_name;
    private String user_sign;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_sign() {
        return user_sign;
    }
}
