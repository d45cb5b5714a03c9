/*
 * Fetches live-stream data for one clinic live session. request takes the live id as a plain
 * String rather than a map and passes it to getClinicLiveData. The PlayLiveEntity payload, or the
 * error message, is then forwarded to the callback under "customer/data/clinic_live_data".
 */
package com.lansaro.cn.request;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;
import com.lansaro.cn.base.presenter.BasePresenter;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.PlayLiveEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.net.RxSchedulers;

public class ClinicLiveDataTask extends BasePresenter<PlayLiveEntity> {

    public ClinicLiveDataTask(ResultCallback<PlayLiveEntity> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    /**
     * Whatever liveId holds, null included, goes straight to the service call; this class does not
     * check it first.
     */
    @Override
    public void request(String liveId) {
        ApiClient.getApiService()
                .getClinicLiveData(liveId)
                .compose(RxSchedulers.<BaseEntity<PlayLiveEntity>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<PlayLiveEntity>>(mActivity, true) {

                    @Override
                    public void onSuccess(BaseEntity<PlayLiveEntity> baseEntity) {
                        callback.onSuccess(baseEntity.getData(), "customer/data/clinic_live_data");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "customer/data/clinic_live_data");
                    }

                });
    }

}
