/*
 * Hosts the main web screen and connects it to app services through EventBus events and presenter
 * callbacks. init registers for events and stores the active web view in WebViewHolder. When the
 * user is logged in, init also requests customer info and the IM login, and onResult saves the
 * user or IM identity that comes back. Events handled on the main thread push the stored user into
 * the page, bind a clinic from a scanned code, or send live-room statistics. An EventEntity also
 * triggers a storage permission request followed by the update check. The registration made in
 * init is released in onDestroy.
 */
package com.lansaro.cn.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.lansaro.cn.common.ChatManager;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.common.WebViewHolder;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.EventEntity;
import com.lansaro.cn.entity.LiveStatisticEntity;
import com.lansaro.cn.entity.SweepCodeEntity;
import com.lansaro.cn.entity.TimEntity;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.entity.VersionEntity;
import com.lansaro.cn.net.OkHttpUpdateClient;
import com.lansaro.cn.presenter.LiveStatisticPresenter;
import com.lansaro.cn.presenter.TimLoginPresenter;
import com.lansaro.cn.presenter.BindClinicPresenter;
import com.lansaro.cn.presenter.CustomerInfoPresenter;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.microquation.linkedme.android.LinkedME;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Registered with ARouter under this path; RegisterActivity and the skip button navigate here with
 * new-task and clear-task flags, so it becomes the only screen in the stack.
 */
@Route(path = "/App/lansaro/main")
public class MainActivity extends XWalkWebViewActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // LinkedME 深度链接处理
        LinkedME.getInstance().setImmediate(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest launch data
        // rather than the intent that first created this activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in init; without it the bus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
        TIMManager.getInstance().stopQALService();// 结束Qal Service

    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        super.init();
        // Registration is undone only in onDestroy; registering the same subscriber a second time
        // makes EventBus throw, so init must run once per instance.
        EventBus.getDefault().register(this);
        // 存储 WebView
        WebViewHolder.setWebView(activeWebView);
        // isLogin comes from the base class; the two requests answer through onResult under the
        // tags "customer/info" and "tim_login".
        if (isLogin) {
            new CustomerInfoPresenter(this, this).request();
            new TimLoginPresenter(this, this).request();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void syncUserInfo(EventEntity entity) {
        // Only code 0 pushes user info into the page; every EventEntity, whatever its code, still
        // goes on to the permission request and update check below.
        if (entity.getCode() == 0) {
            if (isLogin) {
                // The stored user JSON is parsed with fastjson and serialised again with Gson, so
                // the page receives UserEntity in Gson's JSON form.
                UserEntity userEntity = JSON.parseObject(SpUtils.getInstance().getString("sp_key_user_info"), UserEntity.class);
                String jsonString = new Gson().toJson(userEntity);
                // The object literal is passed straight into the script; for a user serialised as
                // {"id":1} the page runs sync_user_info_for_app({"id":1});
                activeWebView.loadJs("sync_user_info_for_app(" + jsonString + ");");
            }
        }
        if (ObjectUtil.isNotNull(mActivity)) {
            // The subscriber ignores the boolean result, so the update check runs whether the
            // storage permissions are granted or refused.
            new RxPermissions(mActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        checkAppVersion();
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sweepCode(SweepCodeEntity entity) {
        // The scan result's map is sent unchanged as request parameters; the reply arrives in
        // onResult under "customer/bind_clinic".
        new BindClinicPresenter(this, this).request(entity.getMap());
    }

    // A live room posts its leave report (type "2") as it closes; this screen outlives it and sends it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveStatistic(LiveStatisticEntity entity) {
        // The request carries only the two keys "type" and "streamId", both taken from the posted
        // entity.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", entity.getType());
        map.put("streamId", entity.getStreamId());
        new LiveStatisticPresenter(this, this).request(map);
    }

    @Override
    public void onResult(Object obj, String tag) {
        super.onResult(obj, tag);
        // The tag identifies which presenter replied; tags not listed here get only the base-class
        // handling above.
        switch (tag) {
            case "customer/info":
                CommonUtils.saveLoginInfo((UserEntity) obj);
                break;
            case "tim_login":// 登录IM
                TimEntity entity = (TimEntity) obj;
                // The four IM values are persisted under sp_key_tim_* keys before loginIm is
                // called with the same values.
                SpUtils.getInstance().put("sp_key_tim_user_id", entity.getUser_id());
                SpUtils.getInstance().put("sp_key_tim_user_icon", entity.getUser_icon());
                SpUtils.getInstance().put("sp_key_tim_user_name", entity.getUser_name());
                SpUtils.getInstance().put("sp_key_tim_user_sign", entity.getUser_sign());
                ChatManager.getInstance().loginIm(entity.getUser_sign(), entity.getUser_id(), entity.getUser_icon(), entity.getUser_name());
                break;
            case "customer/bind_clinic":
                CommonUtils.saveLoginInfo((UserEntity) obj);
                // The page is reloaded after the new login info is saved, so it renders the
                // freshly bound clinic state.
                activeWebView.reload(0);
                break;
        }
    }

    // 检查更新
    private void checkAppVersion() {
        /* 直接调用获取版本更新接口 */
        new UpdateAppManager.Builder()
                .setActivity(mActivity)
                .setHttpManager(new OkHttpUpdateClient())
                .setUpdateUrl(System.getProperty("api.base.url", "https://m.app-host.example/") + "bbm_version")
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String updateJson) {
                        // The bean is created outside the try block, so malformed JSON yields an
                        // empty bean with no fields set instead of an exception.
                        UpdateAppBean updateApp = new UpdateAppBean();
                        try {
                            // The anonymous TypeToken subclass keeps the generic type
                            // BaseEntity<VersionEntity>, so Gson builds the data field as
                            // VersionEntity rather than a map.
                            Type jsonType = new TypeToken<BaseEntity<VersionEntity>>() {
                            }.getType();
                            BaseEntity<VersionEntity> baseEntity = new Gson().fromJson(updateJson, jsonType);
                            VersionEntity data = baseEntity.getData();
                            // Maps the server fields onto the updater bean; for versionName
                            // "2.1.0" the dialog title becomes " 升级到2.1.0版本", and isForce decides
                            // whether the update is mandatory.
                            updateApp.setUpdate(data.update())
                                    .setNewVersion(data.getVersionName())
                                    .setApkFileUrl(data.getVersionUrl())
                                    .setUpdateLog(data.getVersionDesc())
                                    .setUpdateDefDialogTitle(String.format(" 升级到%s版本", data.getVersionName()))
                                    .setConstraint(data.isForce());
                        } catch (JsonSyntaxException e) {
                            LogUtils.error(e.getMessage());
                            e.printStackTrace();
                        }
                        return updateApp;
                    }
                });
    }
}
