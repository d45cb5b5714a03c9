/*
 * Sends a payment request built from the caller's key/value map through ApiClient's service and
 * hands the reply back to the ResultCallback given at construction. The Observable returned by
 * aliPay is composed with RxSchedulers.ioToMainObservable and then subscribed to by an
 * ApiObserver, whose onSuccess and onFailure overrides forward to the callback under the tag
 * "user/pay/ali_pay".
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

public class AliPayTask extends BasePresenter<String> {

    public AliPayTask(ResultCallback<String> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request(HashMap<String, String> data) {
        super.request(data);
        ApiClient.getApiService()
                .aliPay(data)
                .compose(RxSchedulers.<BaseEntity<String>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<String>>(mActivity,true) {

                    @Override
                    public void onSuccess(BaseEntity<String> baseEntity) {
                        // Only the data payload of the BaseEntity envelope reaches the callback,
                        // as a String.
                        callback.onSuccess(baseEntity.getData(), "user/pay/ali_pay");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "user/pay/ali_pay");
                    }
                });
    }

}
