/*
 * Null and empty checks. isNotNull and notNull are the same test, and isEmpty treats a null
 * collection as empty.
 */
package com.lansaro.cn.util;

import java.util.Collection;

/**
 * 对象判断
 */
public class ObjectUtil {

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean notNull(Object o) {
        return o != null;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
