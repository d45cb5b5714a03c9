/*
 * Turns callbacks from XWalkWebView into Android UI: alert dialogs, a confirm-then-call flow for
 * "tel:" links, an image picker for file inputs, a loading dialog and an error overlay with a
 * reload button. The Activity and the view are held only through weak references. currentUrl
 * tracks the last http URL loaded; navigation uses it to spot repeats, and the error page reloads
 * it. mIsErrorPage is set by showErrorPage and reset by every loadUrl. setWebView, called from
 * XWalkWebView.setWalkWebViewListener, must run before navigation or error callbacks arrive.
 * createLoadingDialog must be called for any loading dialog to appear.
 */
package com.lansaro.cn.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.dialog.ConfirmDialog;
import com.lansaro.cn.base.ui.dialog.LoadingDialog;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkView;

public class XWalkWebViewListener {

    private LoadingDialog loadingDialog;
    /**
     * Stays null until setWebView runs; navigation and error handling dereference it directly.
     */
    protected WeakReference<XWalkView> webView;

    private WeakReference<Activity> weakReference;


    /**
     * Gates only showing the loading dialog; onLoadSuccess dismisses it regardless.
     */
    private boolean isShowLoading = true;
    private boolean isShowLocalWebView = false;
    /**
     * The pending file-input callback, kept from openFileChooser until the picker returns or is
     * cancelled, then cleared.
     */
    private ValueCallback<Uri> uploadMsg;

    private View mErrorView;

    public XWalkWebViewListener(Activity activity) {
        this.weakReference = new WeakReference<>(activity);
    }


    /**
     * The result is confirmed only by the dialog's OK button; the toast path and the catch path
     * don't confirm it. Returning true stops the engine's own alert.
     */
    boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        try {
            if (weakReference == null || weakReference.get() == null) {
                ToastUtils.showToast(message);
            } else {
                final AlertDialog.Builder b = new AlertDialog.Builder(weakReference.get()).setTitle("温馨提示")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm());
                // Not cancelable, so OK is the only way to close it, and closing it always
                // confirms the result.
                b.setCancelable(false);
                b.create().show();
            }
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
        return true;
    }

    /**
     * Set only in loadUrlCommon, and only for URLs starting with "http".
     */
    private String currentUrl = "";

    /**
     * An http URL that differs from currentUrl takes the first branch. "tel:123" opens a dialog
     * with message "123", since substring(4) drops "tel:". Anything else, including a repeat of
     * currentUrl, takes the last branch. Every branch except tel loads the URL into this view, and
     * true is always returned.
     */
    boolean onShouldOverrideUrlLoading(XWalkView view, String url) {
        try {
            LogUtils.log("isShowLocalWebView==>" + isShowLocalWebView);
            if (weakReference != null && weakReference.get() != null) {
                if (url.startsWith("http") && !isShowLocalWebView && !currentUrl.equals(url)) {
                    webView.get().loadUrl(url);
                } else if (url.startsWith("tel:")) {
                    ConfirmDialog confirmDialog = new ConfirmDialog.Builder()
                            .message(url.substring(4))
                            .title("拨打电话")
                            .confirmListener((dialog, view1) -> {
                                dialog.dismiss();
                                // The full "tel:" URI is passed on, because ACTION_CALL needs the
                                // scheme.
                                call(url);
                            })
                            .cancelText("取消")
                            .build(weakReference.get());
                    confirmDialog.show();
                } else {
                    LogUtils.log("本页打开==>" + url);
                    webView.get().loadUrl(url);
                }
            } else {
                LogUtils.log("本页打开==>" + url);
                webView.get().loadUrl(url);
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }

        return true;
    }

    @SuppressLint({"CheckResult", "MissingPermission"})
    private void call(String tel) {
        // The permission is asked for at run time; the call starts only if it is granted, and a
        // denial does nothing.
        RxPermissions rxPermissions = new RxPermissions(weakReference.get());
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        weakReference.get().startActivity(intent);
                    }
                });
    }

    /**
     * The picker is single-choice, so only the first file is used; an empty list is answered with
     * null, the same as a cancel.
     */
    private void onAlbumResult(ArrayList<AlbumFile> result) {
        if (!result.isEmpty()) {
            AlbumFile albumFile = result.get(0);//只获取第一个文件
            Uri wUri = Uri.fromFile(new File(albumFile.getPath()));
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(wUri);
                // Cleared after answering, so each callback receives exactly one value.
                uploadMsg = null;
            }
        } else {
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(null);//取消时，关闭js的式样
                uploadMsg = null;
            }
        }
    }

    private void onAlbumCancel(@NonNull String result) {
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);//取消时，关闭js的式样
            uploadMsg = null;
        }
    }

    /**
     * 调用本地图库选择图片
     *
     * @param uploadMsg
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Stored before the picker opens so the result and cancel handlers can answer it; a later
        // call replaces any callback still pending.
        this.uploadMsg = uploadMsg;
        LogUtils.log("openFileChooser");
        Album.image(weakReference.get())
                .singleChoice()
                .widget(Widget.newDarkBuilder(weakReference.get())
                        .statusBarColor(ContextCompat.getColor(weakReference.get(), R.color.baseColor))
                        .toolBarColor(ContextCompat.getColor(weakReference.get(), R.color.baseColor))
                        .build())
                .camera(true)
                .columnCount(2)
                .onResult(list -> {
                    onAlbumResult(list);
                })
                .onCancel(result -> {
                    onAlbumCancel(result);
                })
                .start();
    }


    private void loadUrlCommon(String url) {
        // Each load clears the error flag, so the next onLoadSuccess hides an earlier error
        // overlay unless this load also fails.
        mIsErrorPage = false;
        if (url.startsWith("http")) {
            currentUrl = url;
            if (loadingDialog != null && isShowLoading) {
                loadingDialog.show();
            }
        }
    }

    /**
     * 加载完成
     */
    public void onLoadSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // If onReceivedError fired during this load, the flag is set and the overlay stays
        // visible.
        if (!mIsErrorPage) {
            hideErrorPage();
        }
    }

    public void onLoadUrl(String url) {
        loadUrlCommon(url);
    }

    public void onReceivedError() {
        showErrorPage();
    }

    /**
     * Does nothing when the Activity is gone; until this succeeds, loadingDialog stays null and no
     * loading dialog is shown.
     */
    public void createLoadingDialog() {
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        loadingDialog = new LoadingDialog(weakReference.get());
    }


    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    private boolean mIsErrorPage = false;

    protected void showErrorPage() {
        LogUtils.log("showErrorPage==>");
        mIsErrorPage = true;

        // Inflated and added to the view only once; later errors just show the same view again.
        if (mErrorView == null) {
            mErrorView = View.inflate(webView.get().getContext(), R.layout.item_error, null);
            mErrorView.findViewById(R.id.reload).setOnClickListener(view -> {
                //在这里重新加载网页
                if (webView.get() != null) {
                    // post queues the reload on the view's message queue. loadUrl resets the error
                    // flag, so a successful reload hides the overlay.
                    webView.get().post(() -> webView.get().loadUrl(currentUrl));
                }
            });

            // mErrorView consumes click events so they don't reach the WebView below.
            mErrorView.setOnClickListener(null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT makes the overlay cover the whole page inside the view.
            webView.get().addView(mErrorView, layoutParams);
        }

        CommonUtils.showView(mErrorView);
    }

    protected void hideErrorPage() {
        if (mErrorView != null) {
            CommonUtils.hideView(mErrorView);
        }
    }

    /**
     * Called by XWalkWebView.setWalkWebViewListener, so any listener attached there gets its view
     * reference.
     */
    public void setWebView(XWalkView webView) {
        this.webView = new WeakReference<>(webView);
    }
}
