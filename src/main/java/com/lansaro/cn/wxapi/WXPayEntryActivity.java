package com.lansaro.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lansaro.cn.c.PayResultListener;
import com.lansaro.cn.entity.EventEntity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * WeChat calls this screen back with the pay result. It has no UI: the result (the error code,
 * "0" when paid) goes to the registered listener, a paid result is also posted as EventEntity
 * code 2, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static WeakReference<PayResultListener> mOnPayResultListener;
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The listener is told once, then cleared.
            if (mOnPayResultListener != null && mOnPayResultListener.get() != null) {
                mOnPayResultListener.get().onPayResult(String.valueOf(resp.errCode));
                mOnPayResultListener = null;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventEntity(2));
            }
        }
        finish();
    }

    public static void setOnPayResultListener(PayResultListener onPayResultListener) {
        mOnPayResultListener = new WeakReference<>(onPayResultListener);
    }
}
