/*
 * Base RxJava observer that ties an API call to an Activity. It can show a loading dialog, hides
 * it on the first result or error, and passes each outcome to the subclass's onSuccess or
 * onFailure. Server-side errors arrive as ApiException from GsonResponseBodyConverter and appear
 * as a toast or, for code LOGOUT, a forced-logout dialog. Transport and parse errors map to an
 * ErrorType toast. Dismissing the loading dialog disposes the subscription, so closing it cancels
 * the request.
 */
package com.lansaro.cn.net;

import android.app.Activity;
import android.content.DialogInterface;

import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.dialog.ConfirmDialog;
import com.lansaro.cn.base.ui.dialog.LoadingHelper;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.util.ToastUtils;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求封装类
 */
public abstract class ApiObserver<T extends BaseEntity> implements DialogInterface.OnDismissListener, Observer<T> {
    /**
     * The dialog is always created, but it is shown and linked to onDismiss only when showProgress
     * is true.
     */
    private LoadingHelper progressDialog;
    private Activity mActivity;
    private Disposable disposable;

    public abstract void onFailure(String msg);

    public abstract void onSuccess(T t);

    /**
     * Shows the loading dialog by default.
     */
    public ApiObserver(Activity activity) {
        this(activity, true);
        mActivity = activity;
    }

    public ApiObserver(Activity activity, boolean showProgress) {
        progressDialog = new LoadingHelper(activity);
        if (showProgress) {
            progressDialog.show();
            progressDialog.getDialog().setOnDismissListener(this);
        }
        mActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that onDismiss can cancel the request when the loading dialog is closed.
        disposable = d;
    }

    @Override
    public void onNext(T entity) {
        handleEntity(entity);
    }

    /**
     * This method is public, so callers can also feed an entity in directly. isOk receives the
     * entity's own code. On the failure path the server message is toasted before onFailure runs,
     * so subclasses should not toast it again.
     */
    public void handleEntity(T entity) {
        dismissProgress();
        if (entity.isOk(entity.getCode())) {
            //请求成功
            onSuccess(entity);
        } else {
            //请求成功，数据有误
            ToastUtils.showShort(entity.getMessage());
            onFailure(entity.getMessage());
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        //请求失败
        onFailure(e.getMessage());
        dismissProgress();
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            // The ApiException code picks the UI. Any code other than LOGOUT just toasts the
            // exception's message.
            switch (exception.getCode()) {
                // Code LOGOUT shows a confirm dialog instead of a toast. Confirming clears the login
                // info, requests the login route, then closes the current activity.
                case BaseEntity.LOGOUT:
                    //退出登录操作
                    new ConfirmDialog.Builder()
                            .title("\u5df2\u9000\u51fa\u767b\u5f55")
                            .message("\u5f53\u524d\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\uff0c\u82e5\u975e\u672c\u4eba\u64cd\u4f5c\u60a8\u7684\u5bc6\u7801\u53ef\u80fd\u5df2\u7ecf\u6cc4\u9732\uff0c\u8bf7\u7acb\u5373\u4fee\u6539\u5bc6\u7801\u3002")
                            .confirmOnly(true)
                            .confirmListener((dialog, view) -> {
                                CommonUtils.clearLoginInfo();
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/App/lansaro/login").navigation();
                                // MainActivity stays open; any other activity finishes after the
                                // app routes to login.
                                if (!(mActivity instanceof MainActivity)) {
                                    mActivity.finish();
                                }
                            })
                            .build(mActivity)
                            .show();
                    break;
                default:
                    ToastUtils.showShort(exception.getMsg());
                    break;
            }
        } else if (e instanceof HttpException) {
            showErrorMessage(ErrorType.BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {   //   连接错误
            showErrorMessage(ErrorType.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            showErrorMessage(ErrorType.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            showErrorMessage(ErrorType.PARSE_ERROR);
        } else {
            showErrorMessage(ErrorType.UNKNOWN_ERROR);
        }
    }

    /**
     * Classifies errors that are not ApiException; showErrorMessage maps each value to one string
     * resource.
     */
    public enum ErrorType {
        PARSE_ERROR,
        BAD_NETWORK,
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR
    }

    /**
     * @param errorType 错误类型
     */
    private void showErrorMessage(ErrorType errorType) {
        switch (errorType) {
            case PARSE_ERROR:
                ToastUtils.showShort(R.string.parse_error);
                break;
            case BAD_NETWORK:
                ToastUtils.showShort(R.string.bad_network);
                break;
            case CONNECT_ERROR:
                ToastUtils.showShort(R.string.connect_error);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showShort(R.string.connect_timeout);
                break;
            default:
                ToastUtils.showShort(R.string.unknown_error);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The guard makes repeated dismissals harmless. Once the subscription is disposed, RxJava
        // delivers no further onNext or onError here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {

    }

}
