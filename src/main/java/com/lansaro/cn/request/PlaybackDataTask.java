/*
 * Fetches playback data for one recording by its String id. request calls super.request with the
 * id and then getPlaybackData. The PlayBackEntity payload, or the failure message, is forwarded to
 * the callback under "customer/data/playback_data".
 */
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

    /**
     * Takes a single id instead of a parameter map, like ClinicLiveStatusTask's overload; this
     * class sends the id on without checking it.
     */
    @Override
    public void request(String playbackId) {
        super.request(playbackId);
        ApiClient.getApiService()
                .getPlaybackData(playbackId)
                .compose(RxSchedulers.<BaseEntity<PlayBackEntity>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<PlayBackEntity>>(mActivity,true) {

                    @Override
                    public void onSuccess(BaseEntity<PlayBackEntity> baseEntity) {
                        callback.onSuccess(baseEntity.getData(), "customer/data/playback_data");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "customer/data/playback_data");
                    }

                });
    }

}
