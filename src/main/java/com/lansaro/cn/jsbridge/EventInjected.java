/*
 * Handles general page requests from the web view: previewing and saving images, reading contacts,
 * QR scanning, sharing, WeChat authorization, clearing the cache and closing the page. Each method
 * acts on the activity held weakly since construction. Methods that take a JsCallback answer the
 * page through it, while the others act through navigation, EventBus posts or toasts. WeChat
 * authorization keeps its callback in a field until the shared auth listener fires, so a second
 * wxAuth made before completion replaces the first callback.
 */
package com.lansaro.cn.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lansaro.cn.common.ShareHelper;
import com.lansaro.cn.common.UrlParams;
import com.lansaro.cn.entity.EventEntity;
import com.lansaro.cn.entity.PreviewImagesEntity;
import com.lansaro.cn.entity.SweepCodeEntity;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.ui.activity.XWalkWebViewActivity;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.SpUtils;
import com.lansaro.cn.util.StorageUtils;
import com.lansaro.cn.util.StringUtils;
import com.lansaro.cn.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yimeika.zxing.QrCodeScanner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EventInjected extends BaseInjected {

    private ArrayMap<String, Boolean> takeOverStatusMap = new ArrayMap<>();

    /**
     * Held weakly so the bridge does not keep the activity alive; the methods read it again on
     * each use.
     */
    private WeakReference<Activity> mWeakReference;

    public EventInjected(Activity activity) {
        this.mWeakReference = new WeakReference<>(activity);
    }

    public void previewImages(JSONObject jsonObject) {
        if (jsonObject != null) {
            PreviewImagesEntity previewImagesEntity = jsonObject.toJavaObject(PreviewImagesEntity.class);
            if (StringUtils.isNotEmpty(previewImagesEntity.getImages())) {
                String[] split = previewImagesEntity.getImages().split(",");
                // A string made only of commas splits to an empty array, so nothing is opened.
                if (split.length > 0) {
                    ArrayList<AlbumFile> albumFiles = new ArrayList<>();
                    for (String s : split) {
                        if (s.startsWith("http")) {
                            AlbumFile albumFile = new AlbumFile();
                            albumFile.setPath(s);
                            albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
                            albumFiles.add(albumFile);
                        }
                    }
                    Album.galleryAlbum(mWeakReference.get())
                            .checkedList(albumFiles)
                            .currentPosition(previewImagesEntity.getDefaultIndex())
                            .checkable(false)
                            .start();
                }
            }
        }
    }

    public void saveImage(JSONObject jsonObject) {
        // Only onResourceReady is overridden, so a failed load saves nothing and reports nothing.
        Glide.with(mWeakReference.get()).asBitmap().load(jsonObject.getString("url")).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                StorageUtils.saveImage(mWeakReference.get(), resource);
            }
        });
    }

    /**
     * Answers "0" at once without reading the JSON argument.
     */
    public void takeOver(JSONObject jsonObject, JsCallback jsCallback) {
        jsCallback.call("0");
    }

    /**
     * Asks for the contacts permission first; when it is granted, the read runs in doReadContacts.
     */
    @SuppressLint("CheckResult")
    public void readContacts(JsCallback jsCallback) {
        RxPermissions rxPermissions = new RxPermissions(mWeakReference.get());
        rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(aBoolean -> {
            if (aBoolean) {
                doReadContacts(jsCallback);
            } else {
                // Denied: answered with no contacts, as a failed read is.
                jsCallback.call("[]");
            }
        });
    }

    /**
     * Builds a JSON array of displayName and phoneNumber objects, one per phone row in sort_key
     * order, so a contact with two numbers appears twice.
     */
    private void doReadContacts(JsCallback jsCallback) {
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = mWeakReference.get().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "sort_key");
            while (cursor != null && cursor.moveToNext()) {
                // 获取联系人姓名
                String disPlayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // 获取联系人手机号码
                String phoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("displayName", disPlayName);
                jsonObject.put("phoneNumber", phoneNum);
                jsonArray.add(jsonObject);
            }
        } catch (Exception e) {
            LogUtils.log(e);
        } finally {
            // Closed in finally so the cursor is released even when reading a row fails.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Errors from the callback are logged here rather than thrown into the permission
        // subscriber.
        try {
            jsCallback.call(jsonArray.toJSONString());
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    /**
     * Sends a logged-out user to the login route instead of scanning. Once camera access is
     * granted, a result counts only if it contains the fixed clinic page prefix; its URL
     * parameters are then posted on EventBus as a SweepCodeEntity, and any other result shows a
     * toast. If permission is denied, nothing happens.
     */
    @SuppressLint("CheckResult")
    public void scanQrCode() {
        boolean isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
        if (!isLogin) {
            ARouter.getInstance().build("/App/lansaro/login").navigation();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(mWeakReference.get());
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                QrCodeScanner.scan(mWeakReference.get(), result -> {
                    if (StringUtils.isEmpty(result)) {
                        ToastUtils.show("无法识别信息");
                        return;
                    }
                    if (!result.contains("https://m.shop.example/customer/index.html#clinic?")) {
                        ToastUtils.show("无法识别信息");
                    } else {
                        HashMap<String, String> hashMap = UrlParams.parseParams(result);
                        EventBus.getDefault().post(new SweepCodeEntity(hashMap));
                    }
                });
            }
        });
    }

    public void finish() {
        Activity activity = mWeakReference.get();
        // The activity may already have been collected, and then there is nothing to close.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Builds a web share from url, icon, title and description, and offers it on four platforms
     * through ShareHelper.
     */
    public void wxShareUrl(JSONObject jsonObject) {
        // 分享url
        UMWeb umWeb = new UMWeb(jsonObject.getString("url"));
        // 设置缩略图
        umWeb.setThumb(new UMImage(mWeakReference.get(), jsonObject.getString("icon")));
        umWeb.setTitle(jsonObject.getString("title"));
        umWeb.setDescription(jsonObject.getString("description"));
        new ShareHelper(mWeakReference.get()).shareWeb(mWeakReference.get(), umWeb, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    /**
     * Unlike finish, this only posts an EventEntity with code 0 on EventBus and leaves the
     * reaction to its subscribers.
     */
    public void webviewFinish() {
        EventBus.getDefault().post(new EventEntity(0));
    }

    public void logout() {
        CommonUtils.clearLoginInfo();
    }

    /**
     * Passes is_top_page to onRetry, which is 0 when the key is missing, as fastjson's getIntValue
     * gives. This happens only when the host activity is an XWalkWebViewActivity; other hosts
     * ignore the call.
     */
    public void noticeTopPage(JSONObject jsonObject) {
        try {
            final int is_top_page = jsonObject.getIntValue("is_top_page");
            final Activity activity = mWeakReference.get();
            if (activity instanceof XWalkWebViewActivity) {
                ((XWalkWebViewActivity) activity).onRetry(is_top_page);
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    /**
     * Glide's disk cache must be cleared off the main thread, so a call made on the main looper
     * moves the work to a new thread, and a call from any other thread runs it in place.
     */
    public void clearCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(mWeakReference.get()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(mWeakReference.get()).clearDiskCache();
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    /**
     * Shares the image at imageurl on the same four platforms as wxShareUrl.
     */
    public void wxShareImage(JSONObject jsonObject){
        ShareHelper shareHelper=new ShareHelper(mWeakReference.get());
        UMImage image=new UMImage(mWeakReference.get(), jsonObject.getString("imageurl"));
        shareHelper.shareImage(mWeakReference.get(),image,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    /**
     * Stores the callback for authListener before starting WeChat OAuth, because the listener
     * reads that field when the result arrives.
     */
    public void wxAuth(JsCallback jsCallback){
        this.jsCallback=jsCallback;
        UMShareAPI.get(mWeakReference.get()).doOauthVerify(mWeakReference.get(),SHARE_MEDIA.WEIXIN,authListener);
    }

    private JsCallback jsCallback;
    /**
     * onComplete sends the returned map as a JSON object to the stored callback. onError and
     * onCancel only show toasts, so in those cases the page gets no answer.
     */
    private UMAuthListener authListener=new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtils.log(map.toString());
            if (jsCallback!=null){
                jsCallback.call(JSON.toJSONString(map));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.show("失败："+throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.show("取消了");
        }
    };

    /**
     * Returns an empty string.
     */
    public String getRegistrationID(){
        return "";
    }
}
