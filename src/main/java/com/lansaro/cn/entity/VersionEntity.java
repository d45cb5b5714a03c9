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

        // The parts between the dots are compared as integers, from the left. For example,
        // server "2.1.0" against app "2.0.9" gives "Yes", and "0.9.10" against "1.0.0" gives
        // "No". A missing part counts as 0, and equal versions give "No".
        String[] serverVersion = versionName.split("\\.");
        String[] appVersion = VersionUtil.getAppVersionName().split("\\.");
        for (int i = 0; i < Math.max(serverVersion.length, appVersion.length); i++) {
            int server = i < serverVersion.length ? Integer.valueOf(serverVersion[i]) : 0;
            int app = i < appVersion.length ? Integer.valueOf(appVersion[i]) : 0;
            //服务端版本较新
            if (server != app) {
                return server > app ? "Yes" : "No";
            }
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
