/*
 * Plays back a recorded broadcast and lets the viewer share it and send gifts, buying more gifts
 * first when stock is short. initView requests the playback data for mId, and onResult receives
 * that and every later server response, keyed by action path; showPlayback then fills the header,
 * starts the video and builds the gift dialog. A purchase runs onPurchaseGift, then the order
 * response, PlayDialog, onPay and an Alipay or WeChat request. Success, reported through
 * PayResultHandler or an EventBus event with code 2, reaches onPaySuccess, which adds the bought
 * stock and sends the gift. The fields giftId, giftAmount, mNumber and giftOrderId carry state
 * between these asynchronous steps, so each step reads what the one before it stored.
 */
package com.lansaro.cn.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.common.ChatManager;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.common.ShareHelper;
import com.lansaro.cn.entity.EventEntity;
import com.lansaro.cn.entity.GiftEntity;
import com.lansaro.cn.entity.GiftInfoListEntity;
import com.lansaro.cn.entity.MyGiftInfoListEntity;
import com.lansaro.cn.entity.PayResultEntity;
import com.lansaro.cn.entity.PlayBackEntity;
import com.lansaro.cn.entity.ShareClinicEntity;
import com.lansaro.cn.entity.WxEntity;
import com.lansaro.cn.presenter.AliPayPresenter;
import com.lansaro.cn.presenter.GiftConsumePresenter;
import com.lansaro.cn.presenter.GiftOrderPresenter;
import com.lansaro.cn.presenter.PlaybackDataPresenter;
import com.lansaro.cn.presenter.WxPayPresenter;
import com.lansaro.cn.ui.dialog.GiftDialog;
import com.lansaro.cn.ui.dialog.PlayDialog;
import com.lansaro.cn.ui.dialog.ShareDialog;
import com.lansaro.cn.ui.widget.AVLoadingIndicatorView;
import com.lansaro.cn.ui.widget.BackAppMediaController;
import com.lansaro.cn.ui.widget.GiftLayout;
import com.lansaro.cn.util.ImageLoader;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.SpUtils;
import com.lansaro.cn.util.StatusBarUtils;
import com.google.gson.Gson;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;
import com.pili.pldroid.player.widget.PLVideoView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/lansaro/studio/back")
public class StudioBackActivity extends BaseActivity implements GiftDialog.GiftPurchaseListener, PlayDialog.PayListener {

    /**
     * Id passed with the route; it is requested as playback data, sent as the gift recipient and
     * written into the share link.
     */
    @Autowired
    public String mId;

    @BindView(R.id.video_view)
    PLVideoView mVideoView;
    @BindView(R.id.loadingImageView)
    AVLoadingIndicatorView mLoadingImageView;
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_occupation)
    TextView mTvOccupation;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.layout_gift)
    GiftLayout mLayoutGift;
    @BindView(R.id.img_stop)
    ImageView mImgStop;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * Null until showPlayback runs, so the gift button does nothing before the playback data
     * arrives.
     */
    private GiftDialog giftDialog;
    private ShareHelper shareHelper;
    private PlayDialog playDialog;
    private PayResultHandler payHandler;
    /**
     * Price text kept from the last purchase request and shown in the pay dialog once the order
     * exists.
     */
    private String money;
    private PlayBackEntity playBackEntity;
    /**
     * Count of the gift being sent, set by onPurchaseGift or onSendGift and read again when the
     * consume response arrives, to deduct stock and show the animation.
     */
    private int mNumber;
    /**
     * giftId is the gift in flight, giftAmount the number bought, and giftOrderId the server order
     * id from "gift/gift_order_add" that onPay sends.
     */
    private int giftId, giftAmount, giftOrderId;

    /**
     * Wires the controller and buffering indicator into the player; on completion the stop button
     * returns to the start icon, so the next tap on img_stop calls start().
     */
    private void setupVideoPlayer() {
        BackAppMediaController mMediaController = new BackAppMediaController(this);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setBufferingIndicator(mLoadingImageView);
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setOnCompletionListener(() -> mImgStop.setImageResource(R.drawable.bbmbroadcast_icon_start));
        mVideoView.requestFocus();
        // Each error code only picks a log message; the listener returns false on every path.
        mVideoView.setOnErrorListener(errorCode -> {
            LogUtils.log("Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -4:
                    LogUtils.log("failed to seek !");
                    break;
                case -3:
                    LogUtils.log("IO Error!");
                    return false;
                case -2:
                    LogUtils.log("failed to open player !");
                    break;
                default:
                    LogUtils.log("unknown error !");
                    break;
            }

            return false;
        });
    }

    @Override
    protected void initView() {
        playDialog = new PlayDialog(this);
        playDialog.setPayListener(this);
        shareHelper = new ShareHelper(this);
        // The response comes back through onResult under "customer/data/playback_data".
        new PlaybackDataPresenter(this, this).request(mId);
    }

    @Override
    protected void initListener() {
        StatusBarUtils.init(this);
        StatusBarUtils.setStatusBarMode(this, true);
        StatusBarUtils.setPaddingTop(mRlContent);
        CommonUtils.setKeepScreenOn(mActivity, true);
        // Registration here is matched by unregister in onDestroy; without it purchaseSuccess
        // never receives payment events.
        EventBus.getDefault().register(this);
        // Created on the main thread before any payment can start, so startAliPay's worker thread
        // can post results back to the UI.
        payHandler = new PayResultHandler(this);
        setupVideoPlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studio_back;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback after onPause; on the first resume the path may not be set yet, and
        // showPlayback calls start again once data arrives.
        mVideoView.start();
    }

    @OnClick({R.id.btn_gift, R.id.img_close, R.id.img_share, R.id.img_stop, R.id.img_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gift:
                if (ObjectUtil.isNotNull(giftDialog))
                    giftDialog.show();
                break;
            case R.id.img_stop:
                // The icon always shows the action the next tap will perform: paused shows start,
                // playing shows stop.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mImgStop.setImageResource(R.drawable.bbmbroadcast_icon_start);
                } else {
                    mVideoView.start();
                    mImgStop.setImageResource(R.drawable.bbmplayback_icon_stop);
                }
                break;
            case R.id.img_head:

                break;
            case R.id.img_close:
                this.onBackPressed();
                break;
            case R.id.img_share:

                // The listener returns early until playback data exists, because the link needs
                // the clinic id and title from it.
                new ShareDialog(this).setShareListener(media -> {
                    if (ObjectUtil.isNull(playBackEntity)) return;
                    LinkProperties linkProperties = new LinkProperties();
                    linkProperties.setH5Url("https://m.app.example/customer/index.html");

                    Gson gson = new Gson();
                    ShareClinicEntity shareClinicEntity = new ShareClinicEntity();
                    // The link carries the playback id and clinic id as JSON, plus a "url"
                    // parameter naming the screen to open.
                    shareClinicEntity.setId(mId)
                            .setClinicId(String.valueOf(playBackEntity.getStarPlayback().getClinicId()));
                    linkProperties.addControlParameter("json", gson.toJson(shareClinicEntity));
                    linkProperties.addControlParameter("url", "studioBack");

                    LMUniversalObject universalObject = new LMUniversalObject();
                    universalObject.setTitle(playBackEntity.getStarPlayback().getTitle());

                    // A null error means the short link was created, and only then is the page
                    // shared to the chosen platform.
                    universalObject.generateShortUrl(mContext, linkProperties, (url, error) -> {
                        if (ObjectUtil.isNull(error)) {
                            shareHelper.shareWebToPlatform(mActivity, buildShareWeb(url), media);
                        } else {
                            LogUtils.log("创建深度链接失败！失败原因：" + error.getMessage());
                        }
                    });

                }).show();
                break;
        }
    }

    @Override
    public void onResult(Object result, String action) {
        // Every presenter reports here; the action path picks the branch, and an unknown action is
        // ignored.
        switch (action) {
            case "customer/data/playback_data":
                playBackEntity = (PlayBackEntity) result;
                showPlayback();
                break;
            // Consume succeeded: deduct the sent count from the matching stock entry, e.g. stock 5
            // with mNumber 2 becomes 3.
            case "gift/gift_consume_add":
                // 从本地的礼物库存中扣除已赠送的数量
                List<MyGiftInfoListEntity> myGiftInfoList = playBackEntity.getMyGiftInfoList();
                for (int i = 0; i < myGiftInfoList.size(); i++) {
                    MyGiftInfoListEntity myGift = myGiftInfoList.get(i);
                    if (giftId == myGift.getGiftId()) {
                        myGift.setAmount(myGift.getAmount() - mNumber);
                        myGiftInfoList.set(i, myGift);
                    }
                }

                // Rebuilding the dialog data from the updated entity keeps its stock counts in
                // step with the deduction above.
                giftDialog.setPlayLive(CommonUtils.toPlayLiveEntity(playBackEntity));

                for (GiftInfoListEntity giftInfo : playBackEntity.getGiftInfoList()) {
                    if (giftId == giftInfo.getId()) {
                        notifyGiftSent(giftInfo, mNumber);
                    }
                }
                break;
            case "gift/gift_order_add":
                // The order id is kept for onPay; the gift dialog closes and the pay dialog opens
                // with the price saved in onPurchaseGift.
                this.giftOrderId = (int) result;
                LogUtils.log(giftOrderId);
                giftDialog.dismiss();
                playDialog.setMoneyText(money).show();
                break;
            case "user/pay/ali_pay":
                // The result is the signed order string that the Alipay SDK expects.
                startAliPay((String) result);
                break;
            case "user/pay/wx_pay":
                // Copies each field of the server's prepay response into a PayReq; sendReq hands
                // it to the WeChat app and nothing here waits for the result.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID", true);//第二个参数是指你应用在微信开放平台上的AppID
                WxEntity wxEntity = (WxEntity) result;
                PayReq req = new PayReq();
                req.appId = wxEntity.getAppid();
                req.partnerId = wxEntity.getPartnerid();
                req.prepayId = wxEntity.getPrepayid();
                req.packageValue = wxEntity.getPackageX();
                req.nonceStr = wxEntity.getNoncestr();
                req.timeStamp = wxEntity.getTimestamp();
                req.sign = wxEntity.getSign();

                iwxapi.sendReq(req);
                break;
        }
    }

    @Override
    public void onMessage(String action, String message) {

    }

    /**
     * The count shown and sent is the one passed in.
     */
    private void notifyGiftSent(GiftInfoListEntity giftInfo, int count) {
        // Sender name and icon come from SpUtils; the gift goes to the playback's chat group and
        // into the local GiftLayout, so the sender sees it as well.
        GiftEntity giftEntity = new GiftEntity();
        giftEntity.setName(giftInfo.getName()).setIcon(giftInfo.getIcon()).setId(giftInfo.getId())
                .setGiftCount(count)
                .setSendUserName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                .setSendUserPic(SpUtils.getInstance().getString("sp_key_tim_user_icon"));
        ChatManager.getInstance()
                .sendGroupMessage(playBackEntity.getStarPlayback().getGroupId(),
                        4, "", giftEntity);
        mLayoutGift.addGift(giftEntity);
    }

    /**
     * Requires playBackEntity to be set, so it runs only from the playback data response.
     */
    private void showPlayback() {
        ImageLoader.load(mImgHead, playBackEntity.getStarPlayback().getClinicIcon());
        mTvName.setText(playBackEntity.getStarPlayback().getClinicName());
        mTvNumber.setText(playBackEntity.getStarPlayback().getViewTotal() + "人看过");
        mVideoView.setVideoPath(playBackEntity.getStarPlayback().getVideoUrl());
        mVideoView.start();
        // The gift dialog exists only from here on, which is why the gift button checks it for
        // null.
        giftDialog = new GiftDialog(this, CommonUtils.toPlayLiveEntity(playBackEntity));
        giftDialog.setPurchaseListener(this);
    }

    private void onPaySuccess() {
        // Adds the bought count and then sends mNumber, whose response deducts it again: bought 10
        // from stock 0, sending 3, gives 10 and then 7.
        List<MyGiftInfoListEntity> myGiftInfoList = playBackEntity.getMyGiftInfoList();
        for (int i = 0; i < myGiftInfoList.size(); i++) {
            MyGiftInfoListEntity myGift = myGiftInfoList.get(i);
            if (giftId == myGift.getGiftId()) {
                myGift.setAmount(myGift.getAmount() + giftAmount);
                myGiftInfoList.set(i, myGift);
            }
        }
        onSendGift(mNumber, giftId);
    }

    /**
     * giftId is sent as the order's "id" and number as its "amount"; count, the number bought, is
     * kept as giftAmount for onPaySuccess.
     */
    @Override
    public void onPurchaseGift(int count, int giftId, int number, String money) {
        // Stored for the later steps: money for the pay dialog, giftAmount for onPaySuccess,
        // mNumber and giftId for the send.
        this.money = money;
        this.mNumber = number;
        this.giftId = giftId;
        this.giftAmount = count;
        GiftOrderPresenter giftOrderPresenter = new GiftOrderPresenter(this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(giftId));
        params.put("amount", String.valueOf(number));
        giftOrderPresenter.request(params);
    }

    @Override
    public void onSendGift(int number, int giftId) {
        mNumber = number;
        this.giftId = giftId;
        GiftConsumePresenter giftConsumePresenter = new GiftConsumePresenter(this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("giftId", String.valueOf(giftId));
        params.put("amount", String.valueOf(number));
        params.put("type", String.valueOf(2));
        params.put("toAccountId", mId);
        params.put("streamId", playBackEntity.getStarPlayback().getStreamId());
        giftConsumePresenter.request(params);
    }

    @Override
    public void onPay(int type) {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("id", String.valueOf(giftOrderId));
        params.put("type", "app");
        params.put("product_type", "gift");
        // Only PAY_TYPE_ALIPAY and PAY_TYPE_WECHAT start a payment; any other type sends nothing.
        switch (type) {
            case PAY_TYPE_ALIPAY:
                // 支付宝支付
                new AliPayPresenter(this, this).request(params);
                break;
            case PAY_TYPE_WECHAT:
                // 调用微信支付
                new WxPayPresenter(this, this).request(params);
                break;
        }
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it runs on its own thread and posts the result
     * map to payHandler.
     */
    private void startAliPay(String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = DEFAULT_CODE;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 接收支付结果事件
     *
     * @param eventEntity EventEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchaseSuccess(EventEntity eventEntity) {
        // Any other code is ignored, so only code 2 adds stock and sends the gift.
        if (eventEntity.getCode() == 2) {
            //这里会得到支付的结果
            onPaySuccess();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops the player before the base class tears down, then releases the screen-on flag and
        // the EventBus registration.
        if (ObjectUtil.isNotNull(mVideoView))
            mVideoView.stopPlayback();
        super.onDestroy();
        CommonUtils.setKeepScreenOn(mActivity, false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can finish its login or share callbacks.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The shared page uses the playback title and the launcher icon as thumbnail.
     */
    private UMWeb buildShareWeb(String url) {
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        image.setThumb(image);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        UMWeb web = new UMWeb(url);
        web.setTitle(playBackEntity.getStarPlayback().getTitle());
        web.setThumb(image);  //缩略图
        return web;
    }

    /**
     * Message code for the Alipay result map posted by startAliPay.
     */
    private static final int DEFAULT_CODE = 0;

    /**
     * Holds the activity weakly so a late payment result does not keep a finished activity alive;
     * if the activity is gone, the success is dropped.
     */
    private static class PayResultHandler extends Handler {
        private WeakReference<StudioBackActivity> webViewWeakReference;

        private PayResultHandler(StudioBackActivity activity) {
            webViewWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DEFAULT_CODE:
                    @SuppressWarnings("unchecked")
                    PayResultEntity payResult = new PayResultEntity((Map<String, String>) msg.obj);
                    LogUtils.log(payResult);
                    // Only a successful payment reaches onPaySuccess; failures and cancels are
                    // only logged.
                    if (payResult.isSuccess()) {
                        StudioBackActivity activity = webViewWeakReference.get();
                        if (ObjectUtil.isNotNull(activity))
                            activity.onPaySuccess();
                    }
                    break;
            }
        }
    }
}
