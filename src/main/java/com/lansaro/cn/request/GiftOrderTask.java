/*
 * Creates a gift order. request sends the caller's map through addGiftOrder and applies
 * ioToMainObservable. It then subscribes an ApiObserver that reports the Integer payload or the
 * failure message to the callback under "gift/gift_order_add".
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

public class GiftOrderTask extends BasePresenter<Integer> {

    public GiftOrderTask(ResultCallback<Integer> resultCallback, Activity activity) {
        super(resultCallback, activity);
    }

    @Override
    public void request(HashMap<String, String> data) {
        super.request(data);
        ApiClient.getApiService()
                .addGiftOrder(data)
                .compose(RxSchedulers.<BaseEntity<Integer>>ioToMainObservable())
                .subscribe(new ApiObserver<BaseEntity<Integer>>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseEntity<Integer> baseEntity) {
                        // The result type is Integer, unlike GiftConsumeTask's String, so callers
                        // of the two gift tasks need callbacks of different types.
                        callback.onSuccess(baseEntity.getData(), "gift/gift_order_add");
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onFailure(msg, "gift/gift_order_add");
                    }
                });
    }

}
