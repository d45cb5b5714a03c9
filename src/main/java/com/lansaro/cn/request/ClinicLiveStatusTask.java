/*
 * Looks up a clinic live session's status by its String id. request first calls super.request with
 * the id, then subscribes an ApiObserver to getClinicLiveStatus after ioToMainObservable. The
 * observer forwards the Integer payload or the failure message to the callback.
 */
package com.lansaro.cn.request;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;
import com.lansaro.cn.base.presenter.BasePresenter;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.net.RxSchedulers;

public class ClinicLiveStatusTask extends BasePresenter<Integer> {

    public ClinicLiveStatusTask(ResultCallback<Integer> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request(String liveId) {
        super.request(liveId);
        // The observer is built with false, as in the gift and statistic tasks, rather than the
        // true used by the login and payment tasks.
        ApiClient.getApiService()
                .getClinicLiveStatus(liveId)
                .compose(RxSchedulers.<BaseEntity<Integer>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<Integer>>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseEntity<Integer> baseEntity) {
                        callback.onSuccess(baseEntity.getData(), "customer/data/clinic_live_status");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "customer/data/clinic_live_status");
                    }
                });
    }

}
