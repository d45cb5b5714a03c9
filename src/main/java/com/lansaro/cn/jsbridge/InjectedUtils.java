package com.lansaro.cn.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.xwalk.core.XWalkView;

public class InjectedUtils {

    public static Object invoke(XWalkView xWalkView, Object target, String methodName, JSONObject jsonObject, String callbacks) {
        if (target == null || !StringUtils.isNotEmpty(methodName)) return null;
        try {
            ArrayList<Class<?>> aClass = new ArrayList<>();
            ArrayList<Object> arrayList = new ArrayList<>();
            if (!jsonObject.isEmpty()) {
                aClass.add(JSONObject.class);
                arrayList.add(jsonObject);
            }
            if (StringUtils.isNotEmpty(callbacks)) {
                String[] split = StringUtils.split(callbacks, ",");
                for (String s : split) {
                    aClass.add(JsCallback.class);
                    arrayList.add(new JsCallback(s, xWalkView));
                }
            }
            Method method = target.getClass().getDeclaredMethod(methodName, aClass.toArray(new Class<?>[]{}));
            return method.invoke(target, arrayList.toArray());
        } catch (Exception e) {
            LogUtils.log(e);
        }
        return null;
    }
}
