/*
 * Requests a TimEntity from the server with no parameters. request calls the no-argument
 * super.request and subscribes an ApiObserver built with false to timLogin after
 * ioToMainObservable. The observer passes the payload or the message to the callback tagged
 * "tim_login".
 */
package com.lansaro.cn.request;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;
import com.lansaro.cn.base.presenter.BasePresenter;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.TimEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.net.RxSchedulers;

public class TimLoginTask extends BasePresenter<TimEntity> {

    public TimLoginTask(ResultCallback<TimEntity> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request() {
        super.request();
        // Nothing from the caller is sent, because timLogin takes no arguments, so repeated calls
        // issue identical requests.
        ApiClient.getApiService()
                .timLogin()
                .compose(RxSchedulers.<BaseEntity<TimEntity>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<TimEntity>>(mActivity,false) {

                    @Override
                    public void onSuccess(BaseEntity<TimEntity> baseEntity) {
                        callback.onSuccess(baseEntity.getData(), "tim_login");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "tim_login");
                    }

                });
    }

}
