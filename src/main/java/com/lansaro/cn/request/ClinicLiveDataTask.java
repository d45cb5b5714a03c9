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

    @Override
    public void showError(String groupId) {
        ApiClient.getApiService()
                .getClinicLiveData(groupId)
                .compose(RxSchedulers.<BaseEntity<PlayLiveEntity>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<PlayLiveEntity>>(mActivity, true) {

                    @Override
                    public void onSuccess(BaseEntity<PlayLiveEntity> baseEntity) {
                        view.onSuccess(baseEntity.getData(), "customer/data/clinic_live_data");
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onFailure(msg, "customer/data/clinic_live_data");
                    }

                });
    }

}
