/*
 * Extends the Crosswalk view so that a page can call native code, and passes page events on to an
 * optional XWalkWebViewListener. init() turns JavaScript on, turns zoom off, adds a marker to the
 * user agent and installs the two inner clients. The UI client works as a bridge: a page calls
 * prompt() with a JSON message naming "api.method", its param and its callbacks. The client finds
 * the BaseInjected registered under that api prefix, runs the call through InjectedUtils.invoke
 * and returns the result as the prompt's answer. Load, alert, file-chooser, navigation and error
 * events go to the listener when one is set. Otherwise they fall back to the engine defaults.
 */
package com.lansaro.cn.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lansaro.cn.entity.InjectedEntity;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.StringUtils;

import java.util.HashMap;
import java.util.Objects;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkView;

public class XWalkWebView extends XWalkView {


    /**
     * May be null; every forwarding callback checks it first.
     */
    XWalkWebViewListener mWalkWebViewListener;
    /**
     * One-shot flag, consumed and reset by the next doUpdateVisitedHistory callback.
     */
    private boolean needClearHistory;

    public XWalkWebView(Context context) {
        super(context);
        init();
    }

    public XWalkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Both constructors call this, so xWalkUIClient is non-null once construction ends, and
     * addInjectedObject can rely on it.
     */
    private void init() {
        XWalkSettings settings = getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        String userAgentString = settings.getUserAgentString();
        // Every page loaded in this view sees the engine's default user agent with "_APP"
        // appended.
        userAgentString += "_APP";
        settings.setUserAgentString(userAgentString);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        settings.setCacheMode(XWalkSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        xWalkUIClient = new XWalkUIClient(this);

        setUIClient(xWalkUIClient);
        setResourceClient(new XWalkResourceClient(this));
        // Returning true consumes every long-click, so the view's default long-press action never
        // runs.
        setOnLongClickListener(view -> true);
    }

    /**
     * Goes through the overridden loadUrl, so the listener's onLoadUrl also sees "javascript:"
     * URLs. These do not start with "http", so they don't change the listener's currentUrl or show
     * its loading dialog, but they do reset its error flag.
     */
    public void loadJs(String js) {
        loadUrl("javascript:" + js);

    }

    @Override
    public void loadUrl(String url) {
        // Load first, then notify; the listener uses this to record the current http URL and show
        // its loading dialog.
        super.loadUrl(url);
        if (mWalkWebViewListener != null) {
            mWalkWebViewListener.onLoadUrl(url);
        }
    }

    XWalkUIClient xWalkUIClient;

    /**
     * Hands the listener a reference back to this view, which it needs before it can handle
     * navigation or show the error page.
     */
    public void setWalkWebViewListener(XWalkWebViewListener walkWebViewListener) {
        mWalkWebViewListener = walkWebViewListener;
        if (mWalkWebViewListener != null) {
            mWalkWebViewListener.setWebView(this);
        }
    }

    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    public void addInjectedObject(String api, BaseInjected baseInjected) {
        xWalkUIClient.addInjectedObject(api, baseInjected);
    }

    public class XWalkUIClient extends org.xwalk.core.XWalkUIClient {

        /**
         * Keyed by the part of apiName before its last dot. A name with no dot uses the key "",
         * and a second put with the same key replaces the first object.
         */
        private HashMap<String, BaseInjected> injectedObjectMap;

        public XWalkUIClient(XWalkView xwalkView) {
            super(xwalkView);
            injectedObjectMap = new HashMap<>();
        }

        public void addInjectedObject(String api, BaseInjected baseInjected) {
            injectedObjectMap.put(api, baseInjected);
        }


        @Override
        public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, ConsoleMessageType messageType) {
            LogUtils.log(message);
            // Marks each console message as handled after logging it.
            return true;

        }

        /**
         * The api is split at the last dot: "user.getInfo" gives api "user" and method "getInfo",
         * "a.b.c" gives api "a.b" and method "c", and "ping" gives api "" and method "ping".
         * Returning true keeps the engine's own prompt dialog from showing; an empty message gets
         * no confirm call.
         */
        @Override
        public boolean onJsPrompt(XWalkView view, String url, String message, String defaultValue, XWalkJavascriptResult result) {
            if (!StringUtils.isEmpty(message)) {
                try {
                    InjectedEntity injectedEntity = JSON.parseObject(message, InjectedEntity.class);
                    String apiName = injectedEntity.getApiName();
                    int lastIndexOf = apiName.lastIndexOf(".");
                    String api = "";
                    if (lastIndexOf != -1) {
                        api = apiName.substring(0, lastIndexOf);
                        apiName = apiName.substring(lastIndexOf + 1);
                    }
                    // Null when nothing is registered under api; it is passed on to InjectedUtils
                    // unchanged.
                    BaseInjected baseInjected = injectedObjectMap.get(api);

                    // If param is absent and parsing yields null, the next line throws, and the
                    // catch block answers with "".
                    JSONObject paramJsonObject = JSON.parseObject(injectedEntity.getParam());
                    LogUtils.logInfo("api==>" + api + "<==methodName==>" + apiName + "<==paramJsonObject==>" + paramJsonObject.toString());

                    // Objects.toString maps a null return to "", so the prompt always gets a
                    // string back.
                    String invoke = Objects.toString(InjectedUtils.invoke(view, baseInjected, apiName, paramJsonObject, injectedEntity.getCallbacks()), "");
                    result.confirmWithResult(invoke);
                } catch (Exception e) {
                    LogUtils.log(e);
                    // Answered as a call that returns nothing, so the page is not left waiting.
                    result.confirmWithResult("");
                }
            }
            return true;
        }

        @Override
        public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
            // The listener shows a native dialog and confirms the result only when OK is pressed.
            if (mWalkWebViewListener != null) {
                return mWalkWebViewListener.onJsAlert(view, url, message, result);
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (mWalkWebViewListener != null) {
                mWalkWebViewListener.openFileChooser(uploadFile);
            }
        }
    }

    public class XWalkResourceClient extends org.xwalk.core.XWalkResourceClient {

        public XWalkResourceClient(XWalkView view) {
            super(view);
        }

        @Override
        public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
            LogUtils.log("errorCode==>" + errorCode + "<==description==>" + description + "<==failingUrl==>" + failingUrl);
            // The listener overlays its error page on the view.
            if (mWalkWebViewListener != null) {
                mWalkWebViewListener.onReceivedError();
            }
        }

        @Override
        public void onLoadStarted(XWalkView view, String url) {
            super.onLoadStarted(view, url);
        }

        @Override
        public void onLoadFinished(XWalkView view, String url) {
            super.onLoadFinished(view, url);
            // The listener dismisses its loading dialog and hides the error page, unless an error
            // was reported during this load.
            if (mWalkWebViewListener != null) {
                mWalkWebViewListener.onLoadSuccess();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
            LogUtils.log("shouldOverrideUrlLoading==>" + url);
            if (mWalkWebViewListener != null) {
                // The listener loads the URL into this view itself and always returns true, so the
                // engine never navigates on its own.
                return mWalkWebViewListener.onShouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void doUpdateVisitedHistory(XWalkView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Runs after super has recorded the visit, so the whole history, including this entry,
            // is cleared once and the flag is reset.
            if (needClearHistory) {
                needClearHistory = false;
                getNavigationHistory().clear();
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false leaves the back key unhandled by this view and its engine, so the
        // enclosing activity decides what back does.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
