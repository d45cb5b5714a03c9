/*
 * Reads a payment result map into three strings and reports success when the status equals "9000".
 */
package com.lansaro.cn.entity;

import android.text.TextUtils;

import java.util.Map;

public class PayResultEntity {

    /**
     * 支付成功的状态码
     */
    public static final String CODE_SUCCESS = "9000";
    private String resultStatus;
    private String result;
    private String memo;

    public boolean isSuccess() {
        if (CODE_SUCCESS.equals(resultStatus)) {
            return true;
        }
        return false;
    }

    /**
     * A null map leaves all fields null, so isSuccess returns false. Only the keys resultStatus,
     * result and memo are copied; other keys are ignored, and a missing key leaves its field null.
     */
    public PayResultEntity(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Prints the fields in the order status, memo, result, each wrapped in braces.
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
