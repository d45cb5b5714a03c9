/*
 * Wraps UMeng social sharing for an activity. shareWeb and shareImage open a share panel limited
 * to the given platforms, and shareWebToPlatform shares straight to one platform without a panel.
 * All three report through one listener that shows toasts. The hosting activity must forward its
 * onActivityResult here so the SDK receives results returned by platform apps.
 */
package com.lansaro.cn.common;

import android.app.Activity;
import android.content.Intent;

import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    /**
     * Shared by every share call. onStart does nothing; result, error and cancel each only show a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.log(throwable.getMessage());
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Used only by onActivityResult; the share methods use the activity passed to them.
     */
    private Activity mActivity;

    public ShareHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The varargs become the panel's platform list.
     */
    public void shareWeb(Activity activity, UMWeb web, SHARE_MEDIA... shareMedia) {
        new ShareAction(activity)
                .setDisplayList(shareMedia)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    public void shareImage(Activity activity, UMImage umImage, SHARE_MEDIA... shareMedia) {
        new ShareAction(activity)
                .setDisplayList(shareMedia)
                .withMedia(umImage)
                .setCallback(shareListener)
                .open();
    }

    /**
     * 分享到指定平台
     */
    public void shareWebToPlatform(Activity activity, UMWeb web, SHARE_MEDIA shareMedia) {
        // share() sends directly to the one platform instead of opening the panel.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

}
