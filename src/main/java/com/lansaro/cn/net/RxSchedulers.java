package com.lansaro.cn.net;

import io.reactivex.ah;
import io.reactivex.r;

/**
 * Only static factories. Each call returns a new lambda that acts on nothing but the upstream
 * passed in.
 */
public final class RxSchedulers {

    public static <T> r<T, T> ioToMainObservable() {

        return upstream -> upstream.f(io.reactivex.l.b_2.AX())
                                   .d(io.reactivex.a.b.a_2.wT());
    }

    public static <T> ah<T, T> ioToMainSingle() {

        return upstream -> upstream.o(io.reactivex.l.b_2.AX())
                                   .m(io.reactivex.a.b.a_2.wT());
    }
}
