package com.lansaro.cn.request;

import android.app.Activity;

import com.lansaro.cn.base.ResultCallback;
import com.lansaro.cn.base.presenter.BasePresenter;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.PlayBackEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.net.RxSchedulers;

public class PlaybackDataTask extends BasePresenter<PlayBackEntity> {

    public PlaybackDataTask(ResultCallback<PlayBackEntity> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void showError(String module) {
        super.showError(module);
        ApiClient.getApiService()
                .getPlaybackData(module)
                .compose(RxSchedulers.<BaseEntity<PlayBackEntity>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<PlayBackEntity>>(mActivity,true) {

                    @Override
                    public void onSuccess(BaseEntity<PlayBackEntity> baseEntity) {
                        view.onSuccess(baseEntity.getData(), "customer/data/playback_data");
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onFailure(msg, "customer/data/playback_data");
                    }

                });
    }

}
