/*
 * Reusable transformers that subscribe upstream work on RxJava's io scheduler and deliver results
 * on the Android main thread, so observers such as ApiObserver can touch views. One serves
 * Observable and one serves Single.
 */
package com.lansaro.cn.net;

import io.reactivex.SingleTransformer;
import io.reactivex.ObservableTransformer;

public final class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMainObservable() {

        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                   .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> ioToMainSingle() {

        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                   .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
