/*
 * Logs a customer in. The credentials map is passed to login, and the reply goes through
 * ioToMainObservable. An ApiObserver built with the activity and true then returns the UserEntity
 * payload or the failure message to the callback.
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

import java.util.HashMap;

public class LoginTask extends BasePresenter<UserEntity> {

    public LoginTask(ResultCallback<UserEntity> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request(HashMap<String, String> data) {
        super.request(data);
        ApiClient.getApiService()
                .login(data)
                .compose(RxSchedulers.<BaseEntity<UserEntity>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<UserEntity>>(mActivity,true) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> userEntityBaseEntity) {
                        // Both outcomes carry "customer/login". RegisterTask and
                        // ForgetPasswordTask also deliver a UserEntity, so a callback shared with
                        // them can tell the results apart by this tag.
                        callback.onSuccess(userEntityBaseEntity.getData(), "customer/login");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "customer/login");
                    }
                });
    }

}
