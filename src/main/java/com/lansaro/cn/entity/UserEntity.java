package com.lansaro.cn.entity;

/**
 * 登录用户。The setters are there for fastjson, which reads the stored copy back.
 */
public class UserEntity {

    /**
     * mobile : string
     * token : string
     * clinicId : string
     */

    private String mobile;
    private String token;
    private String clinicId;

    public String getMobile() {
        return mobile;
    }

    public UserEntity setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getToken() {
        return token;
    }

    public UserEntity setToken(String token) {
        this.token = token;
        return this;
    }

    public String getClinicId() {
        return clinicId;
    }

    public UserEntity setClinicId(String clinicId) {
        this.clinicId = clinicId;
        return this;
    }
}
