/*
 * Records a gift consumption on the server. The map goes to addGiftConsume, and the Observable is
 * composed with ioToMainObservable. An ApiObserver built with false then hands the String payload
 * or the error message to the callback tagged "gift/gift_consume_add".
 */
package com.lansaro.cn.request;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;
import com.lansaro.cn.base.presenter.BasePresenter;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.net.RxSchedulers;

import java.util.HashMap;

public class GiftConsumeTask extends BasePresenter<String> {

    public GiftConsumeTask(ResultCallback<String> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    /**
     * Each call starts a new request and subscription, so calling twice with the same map sends
     * two separate requests.
     */
    @Override
    public void request(HashMap<String, String> data) {
        super.request(data);
        ApiClient.getApiService()
                .addGiftConsume(data)
                .compose(RxSchedulers.<BaseEntity<String>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<String>>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseEntity<String> baseEntity) {
                        callback.onSuccess(baseEntity.getData(), "gift/gift_consume_add");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "gift/gift_consume_add");
                    }
                });
    }

}
