package com.lansaro.cn.entity;

import com.lansaro.cn.util.VersionUtil;

public class VersionEntity {


    /**
     * versionDesc : string
     * versionForce : 0
     * versionName : string
     * versionUrl : string
     */

    private String versionDesc;
    private int versionForce;
    private String versionName;
    private String versionUrl;
    //是否需要更新 Yes or No
    public String update(){

        // All dots are removed and the remaining digits are compared as whole integers. For
        // example, server "2.1.0" gives 210 and app "2.0.9" gives 209, so the result is "Yes".
        // Equal numbers give "No".
        String serverVersion = versionName.replaceAll("\\.", "");
        String appVersion = VersionUtil.getAppVersionName().replaceAll("\\.", "");
        //服务端版本较新
        if (Integer.valueOf(serverVersion)>Integer.valueOf(appVersion)){
           return "Yes";
        }
        return "No";
    }
    //是否强制升级
    public boolean isForce(){
       // Only a value of exactly 1 forces the upgrade. 0, the default, or any other value does
       // not.
       return 1 == versionForce;
    }
    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public int getVersionForce() {
        return versionForce;
    }

    public void setVersionForce(int versionForce) {
        this.versionForce = versionForce;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

}
