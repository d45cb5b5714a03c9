/*
 * Reports live statistics. The parameter map goes through super.request and then liveStatistic,
 * and the resulting Observable is composed with ioToMainObservable. The ApiObserver then forwards
 * the Integer payload or the message to the callback.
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

public class LiveStatisticTask extends BasePresenter<Integer> {

    public LiveStatisticTask(ResultCallback<Integer> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request(HashMap<String, String> data) {
        super.request(data);
        ApiClient.getApiService()
                .liveStatistic(data)
                .compose(RxSchedulers.<BaseEntity<Integer>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<Integer>>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseEntity<Integer> baseEntity) {
                        // The tag "live_statistic" has no path prefix, unlike the customer and
                        // gift tags, so it must be matched exactly as written.
                        callback.onSuccess(baseEntity.getData(), "live_statistic");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "live_statistic");
                    }
                });
    }

}
