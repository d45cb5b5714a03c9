package com.lansaro.cn.net;

/**
 * A reply whose code is not ok, with the server's code and message.
 */
public class ApiException extends RuntimeException {

    private String code;
    private String msg;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
