/*
 * Stand-in for the payment SDK's pay task (billing, plain stand-in): every pay answers unpaid
 * (resultStatus "6001", not the "9000" the app checks for). Only a test's own call to setPaid(true)
 * makes it answer paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.d("PayTask", "payV2 " + orderInfo + " showLoading=" + showLoading);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "paid" : "not paid");
        return result;
    }
}
