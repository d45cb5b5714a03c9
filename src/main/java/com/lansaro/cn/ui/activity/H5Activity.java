/*
 * Web page screen that takes a url and a title passed as route extras. It shows the title in the
 * title bar, loads the url in its XWalkWebView and uses a dark status bar style.
 */
package com.lansaro.cn.ui.activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.jsbridge.XWalkWebView;
import com.lansaro.cn.ui.widget.TitleBarLayout;
import com.lansaro.cn.util.StatusBarUtils;
import com.lansaro.cn.util.StringUtils;

@Route(path = "/App/baibianmei/h5")
public class H5Activity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.web_view)
    XWalkWebView webView;

    /**
     * Public so the injector class can assign url and mTitle directly from the intent extras.
     */
    @Autowired
    public String url;
    @Autowired
    public String mTitle;

    @Override
    protected void initListener() {
        StatusBarUtils.setDarkMode(mActivity, true);
    }

    @Override
    protected void initView() {
        // Without a url there is nothing to show, so the screen closes at once. The return keeps
        // setTitle and loadUrl from running.
        if (StringUtils.isEmpty(url)) {
            finish();
            return;
        }
        titleBar.setTitle(mTitle);
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void onResult(Object object, String tag) {

    }

    @Override
    public void onMessage(String tag, String message) {

    }

}
