/*
 * Wraps a string-to-string HashMap; the constructor and setter store the given map itself, so
 * later changes to that map show through getMap.
 */
package com.lansaro.cn.entity;

import java.util.HashMap;

public class SweepCodeEntity {

    private HashMap<String, String> mMap;

    public SweepCodeEntity() {
    }

    public SweepCodeEntity(HashMap<String, String> map) {
        mMap = map;
    }

    public HashMap<String, String> getMap() {
        return mMap;
    }

    public void setMap(HashMap<String, String> map) {
        this.mMap = map;
    }
}
