/*
 * Sends a payment request to the wxPay endpoint. The parameter map goes through super.request and
 * then wxPay, and the reply goes through ioToMainObservable. An ApiObserver built with true then
 * returns the WxEntity payload or the message to the callback.
 */
package com.lansaro.cn.request;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;
import com.lansaro.cn.base.presenter.BasePresenter;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.WxEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.net.RxSchedulers;

import java.util.HashMap;

public class WxPayTask extends BasePresenter<WxEntity> {

    public WxPayTask(ResultCallback<WxEntity> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request(HashMap<String, String> data) {
        super.request(data);
        ApiClient.getApiService()
                .wxPay(data)
                .compose(RxSchedulers.<BaseEntity<WxEntity>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<WxEntity>>(mActivity,true) {

                    @Override
                    public void onSuccess(BaseEntity<WxEntity> baseEntity) {
                        // Unlike AliPayTask, which yields a String, this task hands back a
                        // structured WxEntity, under the tag "user/pay/wx_pay".
                        callback.onSuccess(baseEntity.getData(), "user/pay/wx_pay");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "user/pay/wx_pay");
                    }
                });
    }

}
