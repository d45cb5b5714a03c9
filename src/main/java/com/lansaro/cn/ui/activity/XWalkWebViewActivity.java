/*
 * Hosts a Crosswalk web view that shows the app's web pages and exposes five JavaScript objects to
 * them. Setup happens in initListener: it takes the start URL from the routed url field or a saved
 * preference, then registers the bridges. It loads that URL only if it is an https page on the
 * home page's host, and loads the time-stamped home page otherwise. Back either steps back in web
 * history or calls the page's is_top_page() script. onRetry reloads the home page or goes to a
 * two-press exit. Lifecycle and result calls are passed on to the web view.
 */
package com.lansaro.cn.ui.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.jsbridge.EventInjected;
import com.lansaro.cn.jsbridge.PayInjected;
import com.lansaro.cn.jsbridge.TemplateInjected;
import com.lansaro.cn.jsbridge.UserInjected;
import com.lansaro.cn.jsbridge.ViewInjected;
import com.lansaro.cn.jsbridge.XWalkWebView;
import com.lansaro.cn.jsbridge.XWalkWebViewListener;
import com.lansaro.cn.util.AppManager;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.SpUtils;
import com.lansaro.cn.util.StatusBarUtils;
import com.lansaro.cn.util.StringUtils;
import com.lansaro.cn.util.ToastUtils;

import java.util.Locale;

import org.xwalk.core.XWalkNavigationHistory;

public class XWalkWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    XWalkWebView mWebView;

    /**
     * The same object as mWebView once initListener has run; only its null check is used.
     */
    protected XWalkWebView activeWebView;

    /**
     * Home page URL plus a _time value from the clock, so each launch gets a distinct URL. Its
     * host is also the reference host for isAppPage.
     */
    private String initialUrl;
    @Autowired
    public String url;
    private XWalkWebViewListener webViewListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crosswalk;
    }

    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarMode(mActivity, true);
        this.activeWebView = mWebView;

        // An empty routed url falls back to the one saved under sp_key_url. That key is removed
        // after loading, so a saved URL applies to one launch only.
        if (StringUtils.isEmpty(url)) {
            url = SpUtils.getInstance().getString("sp_key_url");
        }
        LogUtils.log("url ----->" + url);

        this.initialUrl = String.format(
                Locale.getDefault(),
                "%s?_time=%d",
                "https://m.clinic-app.example/customer/index.html",
                System.currentTimeMillis());
        LogUtils.log(this.initialUrl);
        this.webViewListener = new XWalkWebViewListener(this);

        mWebView.setWalkWebViewListener(this.webViewListener);

        // JS 接口
        mWebView.addInjectedObject("template", new TemplateInjected(this));
        mWebView.addInjectedObject("pay", new PayInjected(this));
        mWebView.addInjectedObject("event", new EventInjected(this).setWebViewWeakReference(mWebView));
        mWebView.addInjectedObject("user", new UserInjected());
        mWebView.addInjectedObject("view", new ViewInjected(this));

        // initialUrl must be set before this line, because isAppPage reads its host.
        mWebView.loadUrl(StringUtils.isEmpty(url) || !isAppPage(url) ? initialUrl : url);
        SpUtils.getInstance().remove("sp_key_url");
        init();
    }

    /**
     * True only for https URLs whose host equals the home page's host, ignoring case. For example,
     * an http link on that host or an https link on another host is rejected, and the home page
     * loads instead.
     */
    private boolean isAppPage(String target) {
        Uri uri = Uri.parse(target);
        String homeHost = Uri.parse(this.initialUrl).getHost();
        return "https".equalsIgnoreCase(uri.getScheme())
                && homeHost != null
                && homeHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view's timers are resumed and paused along with the activity, as are its show
        // and hide states.
        if (ObjectUtil.isNotNull(mWebView)) {
            this.mWebView.resumeTimers();
            this.mWebView.onShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ObjectUtil.isNotNull(mWebView)) {
            this.mWebView.pauseTimers();
            this.mWebView.onHide();
        }

    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before the web view is destroyed, and the listener is released before
        // the base class runs.
        if (ObjectUtil.isNotNull(mWebView)) {
            this.mWebView.stopLoading();
            this.mWebView.onDestroy();
        }
        this.webViewListener = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mWebView != null) {
            this.mWebView.onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Back goes one step back in history when possible, otherwise asks the page via
        // is_top_page(), and is consumed. activeWebView is the same object as mWebView after
        // initListener. Any other key gets its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && ObjectUtil.isNotNull(activeWebView)
                && mWebView.getNavigationHistory().canGoBack()) {
            mWebView.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ObjectUtil.isNotNull(mWebView)) {
                mWebView.loadJs("is_top_page();");
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as for the back key in onKeyDown. The default back handling runs only when
        // mWebView is null.
        if (ObjectUtil.isNotNull(activeWebView)
                && mWebView.getNavigationHistory().canGoBack()) {
            mWebView.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
        } else {
            if (ObjectUtil.isNotNull(mWebView)) {
                mWebView.loadJs("is_top_page();");
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onResult(Object entity, String infoMsg) {

    }

    @Override
    public void onMessage(String code, String errorMsg) {

    }

    // 0 reloads the start page, anything else leads to exit()
    public void onRetry(int retryCode) {
        if (retryCode == 0) {
            this.mWebView.setNeedClearHistory(true);
            this.mWebView.loadUrl(this.initialUrl);
        } else {
            this.exit();
        }
    }

    /**
     * Time of the last exit prompt. It starts at 0, so the first exit() call always shows the
     * prompt.
     */
    private long lastBackPressTime;

    public void exit() {
        // Example: with a prompt at t=10000 ms, a call at 11500 ms is within 2000 ms and leaves
        // the app. A call at 12500 ms prompts again and resets the time.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出");
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to the web view; the base activity's handler is not called.
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
