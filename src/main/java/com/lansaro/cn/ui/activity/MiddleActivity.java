/*
 * Acts as a relay for LinkedME deep links and shows no screen of its own. onCreate reads the link
 * properties that LinkedME placed on the intent, picks a destination from the "url" control
 * parameter and finishes on every path. An http(s) URL opens the web view route in a fresh task.
 * Any other value is treated as a link type and handed to handleStudioLink. For the live and
 * playback types, handleStudioLink requires a login and parses the "json" parameter into
 * ShareClinicEntity. It then fetches clinic info and routes to the live or playback screen with
 * the share id.
 */
package com.lansaro.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.ShareClinicEntity;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.SpUtils;
import com.lansaro.cn.util.StringUtils;
import com.google.gson.Gson;
import com.microquation.linkedme.android.util.LinkProperties;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiddleActivity extends FragmentActivity {

    // 直播
    public static final String STUDIO_LIVE_TYPE = "studioLive";
    // 回放
    public static final String STUDIO_BACK_TYPE = "studioBack";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent appIntent = getIntent();
        /*获取LinkedME处理过的Intent*/
        LinkProperties linkProperties = appIntent.getParcelableExtra("lmLinkProperties");
        /*非LinkedME唤醒*/
        if (ObjectUtil.isNull(linkProperties)) {
            // Without LinkedME data there is nothing to route, so the activity closes at once.
            finish();
            return;
        }

        LogUtils.debug("Channel " + linkProperties.getChannel());

        LogUtils.debug("control params " + linkProperties.getControlParams());

        LogUtils.debug("link(深度链接) " + linkProperties.getLMLink() + "");

        LogUtils.debug("是否为新安装 " + linkProperties.isLMNewUser());
        // Control parameters are the key/value pairs carried by the link: "url" selects the target
        // and "json" carries the share payload.
        HashMap<String, String> map = linkProperties.getControlParams();
        String url = map.get("url");
        if (StringUtils.isEmpty(url)) {
            finish();
            return;
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            LogUtils.error(url);
            // New-task plus clear-task replaces the whole back stack with the web view.
            ARouter.getInstance().build("/App/lansaro/web/view").withString("url", url).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        } else {
            try {
                // Parse or request-setup exceptions are caught and printed so that execution still
                // reaches finish below.
                handleStudioLink(map, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // finish is called right after the clinic request is started; the request's callback
        // arrives later.
        finish();

    }

    private void handleStudioLink(HashMap<String, String> map, String type) throws Exception {
        // Gson returns null for a null string, so a missing "json" parameter leads to an exception
        // at getClinicId, which the caller catches.
        String json = map.get("json");
        Gson gson = new Gson();
        // Types other than the two constants fall through the switch and do nothing.
        switch (type) {
            case STUDIO_LIVE_TYPE:
            case STUDIO_BACK_TYPE:
                // A logged-out user is sent to login, and the link itself is not kept for after
                // login.
                if (!SpUtils.getInstance().getBoolean("sp_key_is_login")) {
                    ARouter.getInstance().build("/App/lansaro/login").navigation();
                    return;
                }
                ShareClinicEntity shareClinic = gson.fromJson(json, ShareClinicEntity.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("clinic_id", shareClinic.getClinicId());
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, where ARouter navigation happens.
                ApiClient.getApiService()
                        .getClinicInfo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<BaseEntity<UserEntity>>(this, false) {
                            @Override
                            public void onSuccess(BaseEntity<UserEntity> entity) {
                                // The returned clinic body is not read; a successful response only
                                // gates navigation, and the link type chooses the route.
                                switch (type) {
                                    case STUDIO_LIVE_TYPE:
                                        ARouter.getInstance().build("/App/lansaro/studio/live").withString("mId", shareClinic.getId()).navigation();
                                        break;
                                    case STUDIO_BACK_TYPE:
                                        ARouter.getInstance().build("/App/lansaro/studio/back").withString("mId", shareClinic.getId()).navigation();
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure the error is only logged and no screen is opened.
                                LogUtils.error(msg);
                            }
                        });
                break;
        }
    }
}
