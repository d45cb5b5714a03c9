/*
 * Base for screens. onCreate sets the subclass layout, binds views, reads isLogin from SpUtils and
 * injects ARouter arguments, then calls initListener, initView and initData in that order. Each
 * later lifecycle step forwards to at most one LifecycleListener after the framework step. The
 * exception is onDestroy, which notifies the listener first and then unbinds views. The class
 * implements ResultCallback, so a subclass can be handed to a presenter as its callback.
 */
package com.lansaro.cn.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.base.callback.ResultCallback;
import com.lansaro.cn.c.LifecycleListener;
import com.lansaro.cn.util.SpUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * @说明 Activity的基类
 */

public abstract class BaseActivity<T> extends RxAppCompatActivity
        implements ResultCallback<T> {

    protected Context mContext;
    protected Activity mActivity;
    protected boolean isLogin;

    private Unbinder unbinder;
    private LifecycleListener lifecycleListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 means none was given, and creation stops with a RuntimeException.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            throw new RuntimeException("layout布局文件不能为空");
        }
        // Binding has to follow setContentView, because it looks up views in the layout just set;
        // initListener and initView then work with bound views.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        // This is read again in onResume, so the flag picks up changes made while the screen was
        // in the background.
        isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
        ARouter.getInstance().inject(this);
        initListener();
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (lifecycleListener!=null) {
            lifecycleListener.onRestart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleListener!=null) {
            lifecycleListener.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
        if (lifecycleListener!=null) {
            lifecycleListener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleListener!=null) {
            lifecycleListener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleListener!=null) {
            lifecycleListener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener hears about destruction while the bound views still exist, before unbind
        // and before super.onDestroy.
        if (lifecycleListener!=null) {
            lifecycleListener.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void setLifecycleListener(LifecycleListener listener) {
        this.lifecycleListener = listener;
    }

    protected void initData(Bundle savedInstanceState) {
        //这个方法是可选,可以不实现
    }

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * 获取布局文件id
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();
}
