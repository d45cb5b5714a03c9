package com.lansaro.cn.launch;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.net.ApiClient;

import java.util.HashMap;

/** A user who registered a fresh mobile (no clinic) on the stand-in server and is logged in, as registration leaves it. */
final class Session {
    static UserEntity loggedInNewUser() {
        String mobile = String.format("139%08d", (long) (Math.random() * 1e8));
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "1");
        ApiClient.getApiService().checkMobile(map).blockingFirst();
        map.put("password", "abc123");
        map.put("vrcode", AppTestCase.smsCode(mobile));
        UserEntity user = ApiClient.getApiService().register(map).blockingFirst().getData();
        CommonUtils.saveLoginInfo(user);
        return user;
    }
}
