/*
 * Generic response wrapper: a status code, a payload of type T and a message, set through
 * chainable setters that return this instance.
 */
package com.lansaro.cn.entity;

public class BaseEntity<T> {

    public static final String LOGOUT = "02";
    private static final String SUCCESS = "00";
    /**
     * Tests the passed code, not this object's own field; only "00" is success, and null gives
     * false.
     */
    public boolean isOk(String code) {
        return SUCCESS.equals(code);
    }
    private String code;
    private T data;
    private String message;

    public String getCode() {
        return code;
    }

    public BaseEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public T getData() {
        return data;
    }

    public BaseEntity setData(T data) {
        this.data = data;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseEntity setMessage(String message) {
        this.message = message;
        return this;
    }
}
