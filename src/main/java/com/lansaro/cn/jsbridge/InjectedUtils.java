/*
 * Calls a bridge method by name through reflection, building the exact parameter list from the
 * request. A JSONObject comes first when the object is not empty, followed by one JsCallback for
 * each comma-separated callback name. For example, "takeOver" with {"a":1} and "cb1" looks up
 * takeOver(JSONObject, JsCallback). Only methods declared on the target's own class match, and any
 * failure is logged and yields null.
 */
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
            ArrayList<Class<?>> paramTypes = new ArrayList<>();
            ArrayList<Object> args = new ArrayList<>();
            // An empty object drops the JSONObject parameter, so a method that declares one is not
            // found.
            if (!jsonObject.isEmpty()) {
                paramTypes.add(JSONObject.class);
                args.add(jsonObject);
            }
            if (StringUtils.isNotEmpty(callbacks)) {
                String[] split = StringUtils.split(callbacks, ",");
                for (String s : split) {
                    paramTypes.add(JsCallback.class);
                    args.add(new JsCallback(s, xWalkView));
                }
            }
            Method method = target.getClass().getDeclaredMethod(methodName, paramTypes.toArray(new Class<?>[]{}));
            return method.invoke(target, args.toArray());
        } catch (Exception e) {
            LogUtils.log(e);
        }
        return null;
    }
}
