/*
 * Starts WeChat or Alipay payments for the page and reports each outcome once. wxPay sends a
 * payment request and registers this object with WXPayEntryActivity, which reports back through
 * onPayResult. aliPay runs the blocking Alipay call on a new thread and hands the result map to
 * mHandler, which passes its status on. onPayResult gives the result to the static listener if it
 * is still alive and otherwise to the stored page callback; whichever receives the result is then
 * cleared.
 */
package com.lansaro.cn.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lansaro.cn.c.PayResultListener;
import com.lansaro.cn.entity.PayResultEntity;
import com.lansaro.cn.entity.WxEntity;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayInjected extends BaseInjected implements PayResultListener {

    private WeakReference<Activity> weakReference;
    /**
     * Static, so it is shared by all instances. It is held weakly, so whoever registers a listener
     * must keep its own reference to it.
     */
    private static WeakReference<PayResultListener> mOnPayResultListener;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The status string is what onPayResult receives from the Alipay result.
                    PayResultEntity payResultEntity = new PayResultEntity((Map<String, String>) msg.obj);
                    String result = payResultEntity.getResult();
                    String resultStatus = payResultEntity.getResultStatus();
                    onPayResult(resultStatus);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public PayInjected(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    /**
     * The request JSON is converted to WxEntity through Gson, so its field names must match
     * WxEntity. The result arrives later through WXPayEntryActivity calling onPayResult.
     */
    public void wxPay(JSONObject jsonObject, JsCallback jsCallback) {
        String jsonString = jsonObject.toJSONString();
        Gson gson = new Gson();
        WxEntity wxEntity = gson.fromJson(jsonString, WxEntity.class);
        IWXAPI api = WXAPIFactory.createWXAPI(weakReference.get(), "YOUR_WX_APP_ID", true);
        PayReq request = new PayReq();
        request.appId = wxEntity.getAppid();
        request.partnerId = wxEntity.getPartnerid();
        request.prepayId = wxEntity.getPrepayid();
        request.packageValue = wxEntity.getPackageX();
        request.nonceStr = wxEntity.getNoncestr();
        request.timeStamp = wxEntity.getTimestamp();
        request.sign = wxEntity.getSign();
        api.sendReq(request);
        this.jsCallback = jsCallback;
        WXPayEntryActivity.setOnPayResultListener(this);
    }

    /**
     * payV2 blocks until the user finishes, so it runs on its own thread. The data string is the
     * order info passed to it.
     */
    public void aliPay(JSONObject jsonObject, JsCallback jsCallback) {
        try {
            new Thread(() -> {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(weakReference.get());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(jsonObject.getString("data"), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }).start();
            this.jsCallback = jsCallback;
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    private JsCallback jsCallback;

    @Override
    public void onPayResult(String payResult) {
        // A live static listener takes precedence over the page callback, and neither is used
        // twice.
        if (mOnPayResultListener != null && mOnPayResultListener.get() != null) {
            mOnPayResultListener.get().onPayResult(payResult);
            mOnPayResultListener.clear();
            mOnPayResultListener = null;
        }else if (jsCallback != null) {
            jsCallback.call(payResult);
            jsCallback = null;
        }
    }

    public static void setOnPayResultListener(PayResultListener onPayResultListener) {
        PayInjected.mOnPayResultListener = new WeakReference<>(onPayResultListener);
    }
}
