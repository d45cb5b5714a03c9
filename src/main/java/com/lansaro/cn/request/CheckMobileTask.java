/*
 * Checks a mobile number with the server. The parameter map goes to checkMobile, and the reply
 * passes through ioToMainObservable. An ApiObserver then forwards either the String payload or the
 * failure message to the callback.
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

public class CheckMobileTask extends BasePresenter<String> {

    public CheckMobileTask(ResultCallback<String> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request(HashMap<String, String> data) {
        super.request(data);
        // Unlike the other tasks here, the ApiObserver below is built with only the activity and
        // no boolean argument.
        ApiClient.getApiService()
                .checkMobile(data)
                .compose(RxSchedulers.<BaseEntity<String>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<String>>(mActivity) {

                    @Override
                    public void onSuccess(BaseEntity<String> baseEntity) {
                        // This tag starts with a slash, so a callback that compares tags must
                        // match "/customer/check_mobile" exactly.
                        callback.onSuccess(baseEntity.getData(), "/customer/check_mobile");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "/customer/check_mobile");
                    }
                });
    }

}
