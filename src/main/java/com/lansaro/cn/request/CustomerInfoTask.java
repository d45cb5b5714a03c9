/*
 * Loads the customer's profile. request takes no arguments, calls the no-argument super.request,
 * and then calls getCustomerInfo. The unwrapped UserEntity, or the failure message, is forwarded
 * to the callback under the tag "customer/info".
 */
package com.lansaro.cn.request;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;
import com.lansaro.cn.base.presenter.BasePresenter;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.net.RxSchedulers;

public class CustomerInfoTask extends BasePresenter<UserEntity> {

    public CustomerInfoTask(ResultCallback<UserEntity> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request() {
        super.request();
        // getCustomerInfo takes no arguments, so nothing from the caller identifies the customer
        // in this call.
        ApiClient.getApiService()
                .getCustomerInfo()
                .compose(RxSchedulers.<BaseEntity<UserEntity>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<UserEntity>>(mActivity,false) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> userEntityBaseEntity) {
                        // Only the data payload leaves the envelope; the other fields of
                        // BaseEntity are dropped here.
                        callback.onSuccess(userEntityBaseEntity.getData(), "customer/info");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "customer/info");
                    }

                });
    }

}
