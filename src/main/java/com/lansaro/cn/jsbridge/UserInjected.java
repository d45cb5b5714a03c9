/*
 * Returns the stored user info after a round trip through UserEntity, so only the fields that
 * class maps reach the page.
 */
package com.lansaro.cn.jsbridge;

import com.alibaba.fastjson.JSON;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.util.SpUtils;

public class UserInjected extends BaseInjected {

    public String getUserInfo() {
        return JSON.toJSONString(JSON.parseObject(SpUtils.getInstance().getString("sp_key_user_info"), UserEntity.class));
    }

}
