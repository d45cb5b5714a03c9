/*
 * Plays a clinic's live stream with group chat and paid gifts. initView builds the dialogs and
 * chat listener, then requests the live data. onResult routes every presenter response by its
 * request id string. Live data joins the chat group, starts playback and starts a timer that
 * reports watching every five minutes. Gift purchase is a chain: onPurchaseGift asks for an order,
 * the pay dialog pays by Alipay or WeChat, then onPayCompleted credits the gift and onSendGift
 * spends it. The gift fields carry state from one step to the next. onDestroy posts a leave
 * statistic, leaves the chat group and stops the player and timer.
 */
package com.lansaro.cn.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lansaro.cn.common.MessageReceiver;
import com.lansaro.cn.common.ShareHelper;
import com.lansaro.cn.presenter.AliPayPresenter;
import com.lansaro.cn.presenter.GiftConsumePresenter;
import com.lansaro.cn.presenter.GiftOrderPresenter;
import com.lansaro.cn.presenter.ClinicLiveDataPresenter;
import com.lansaro.cn.presenter.ClinicLiveStatusPresenter;
import com.lansaro.cn.presenter.LiveStatisticPresenter;
import com.lansaro.cn.presenter.WxPayPresenter;
import com.lansaro.cn.entity.EventEntity;
import com.lansaro.cn.entity.GiftEntity;
import com.lansaro.cn.entity.GiftInfoListEntity;
import com.lansaro.cn.entity.LiveStatisticEntity;
import com.lansaro.cn.entity.MessageEntity;
import com.lansaro.cn.entity.MyGiftInfoListEntity;
import com.lansaro.cn.entity.PayResultEntity;
import com.lansaro.cn.entity.PlayLiveEntity;
import com.lansaro.cn.entity.ShareClinicEntity;
import com.lansaro.cn.entity.WxEntity;
import com.lansaro.cn.ui.dialog.ExitLiveDialog;
import com.lansaro.cn.ui.dialog.GiftDialog;
import com.lansaro.cn.ui.dialog.InputTextDialog;
import com.lansaro.cn.ui.dialog.PlayDialog;
import com.lansaro.cn.ui.dialog.ShareDialog;
import com.lansaro.cn.ui.adapter.MessageAdapter;
import com.lansaro.cn.ui.widget.AVLoadingIndicatorView;
import com.lansaro.cn.ui.widget.GiftLayout;
import com.lansaro.cn.util.ImageLoader;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.NetworkUtil;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.SpUtils;
import com.lansaro.cn.util.StatusBarUtils;
import com.lansaro.cn.util.ToastUtils;
import com.google.gson.Gson;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/lansaro/studio/live")
public class StudioLiveActivity extends BaseActivity implements GiftDialog.GiftPurchaseListener {

    /**
     * The values 0 and 1 match the what codes that payByAlipay and reportTask set literally, and
     * the cases in LiveMessageHandler.
     */
    private static final int SDK_PAY_FLAG = 0;
    private static final int REFRESH_FLAG = 1;

    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.video_view)
    PLVideoView mVideoView;
    @BindView(R.id.loadingImageView)
    AVLoadingIndicatorView mLoadingImageView;
    @Autowired
    public String mId;
    @Autowired
    public String mTitle;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.layout_gift)
    GiftLayout mLayoutGift;
    @BindView(R.id.img_message)
    ImageView mImgMessage;
    @BindView(R.id.tv_live_status)
    TextView mTvLiveStatus;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;

    /**
     * A daemon timer, so its thread does not keep the process alive; onDestroy cancels it.
     */
    private Timer refreshTimer = new Timer(true);
    /**
     * Runs on the timer's thread, so it only posts what 1 to messageHandler; reportWatching then
     * runs on the thread that created the handler.
     */
    private TimerTask reportTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            messageHandler.sendMessage(message);
        }
    };
    /**
     * 时间间隔
     */
    public static final long REPORT_INTERVAL = 5 * 60 * 1000;

    private LiveMessageHandler messageHandler;

    /**
     * Null until the clinic_live_data response arrives. giftDialog is created only after it is
     * set, so the gift button does nothing before then.
     */
    private PlayLiveEntity liveData;
    private GiftDialog giftDialog;
    private MessageAdapter messageAdapter;
    /**
     * Backing list shared with messageAdapter; both incoming group messages and local echoes are
     * appended to it.
     */
    private List<MessageEntity> mList;
    private ShareHelper shareHelper;
    private MessageReceiver chatListener;
    /**
     * giftId, mNumber, purchaseCount and giftPrice hold the most recent gift request. Response
     * handlers read them back, so a newer request replaces what an older response will use.
     */
    private int giftId;
    private String giftPrice;
    private int mNumber;
    private PlayDialog playDialog;
    private int purchaseCount;
    /**
     * Set by the gift_order_add response and sent as "id" when the pay dialog starts a payment.
     */
    private int orderId;
    private InputTextDialog chatDialog;
    private ExitLiveDialog exitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studio_live;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        if (ObjectUtil.isNotNull(mVideoView)) {
            mVideoView.stopPlayback();
        }
        if (ObjectUtil.isNotNull(reportTask)) {
            reportTask.cancel();
        }
        refreshTimer.cancel();
        if (ObjectUtil.isNotNull(liveData)) {
            // Type "2" marks leaving; reportWatching sends type "1" while watching.
            EventBus.getDefault().post(new LiveStatisticEntity("2", liveData.getStarPlayback().getStreamId()));
        }
        EventBus.getDefault().unregister(this);

        if (ObjectUtil.isNotNull(liveData)) {
            // Sent before quitGroup below, while this user is still a member of the group.
            ChatManager.getInstance().sendGroupMessage(liveData.getStarPlayback().getGroupId(),
                    3, "离开直播间", null);
        }

        // The listener is cleared before removal, so a message delivered late does not reach this
        // activity's list.
        chatListener.setListener(null);
        TIMManager.getInstance().removeMessageListener(chatListener);
        if (ObjectUtil.isNotNull(liveData)) {
            ChatManager.getInstance().quitGroup(liveData.getStarPlayback().getGroupId());
        }
        CommonUtils.setKeepScreenOn(mActivity, false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share flow started by shareHelper can finish.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMessage(String id, String msg) {

    }

    @Override
    public void onResult(Object object, String id) {
        // Each case casts object to the type that its request returns; an unknown id is ignored.
        switch (id) {
            case "customer/data/clinic_live_data":
                // Assigned first, because loadLiveInfo and the timer's first tick both read it.
                liveData = (PlayLiveEntity) object;
                loadLiveInfo();
                // The first tick runs at once (delay 0), then one every REPORT_INTERVAL. This may
                // happen only once per activity, because reportTask cannot be rescheduled.
                refreshTimer.schedule(reportTask, 0, REPORT_INTERVAL);

                break;
            case "customer/data/clinic_live_status":
                // The loading indicator is hidden either way. Only status 2 leaves playback
                // running; any other value shows the live-ended label and pauses.
                int status = (int) object;
                if (mLoadingImageView.getVisibility() == View.VISIBLE) {
                    mLoadingImageView.setVisibility(View.GONE);
                }
                if (status != 2) {// 断流
                    mTvLiveStatus.setVisibility(View.VISIBLE);
                    mTvLiveStatus.setText(R.string.live_end);
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                    }
                }
                break;
            case "user/pay/wx_pay":
                // Builds the WeChat PayReq from the server's signed fields and hands it to WeChat.
                // Completion is handled by purchaseSuccess, not here.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);

                WxEntity wechatEntity = (WxEntity) object;
                PayReq req = new PayReq();

                req.appId = wechatEntity.getAppid();
                req.partnerId = wechatEntity.getPartnerid();
                req.prepayId = wechatEntity.getPrepayid();
                req.packageValue = wechatEntity.getPackageX();
                req.nonceStr = wechatEntity.getNoncestr();
                req.timeStamp = wechatEntity.getTimestamp();
                req.sign = wechatEntity.getSign();

                msgApi.sendReq(req);
                break;
            case "user/pay/ali_pay":
                // The object is the Alipay order string; paying blocks, so payByAlipay moves it
                // off this thread.
                payByAlipay((String) object);
                break;
            case "live_statistic":
                Integer number = (Integer) object;
                // Shows the viewer count, for example 12 as "12人在线".
                mTvNumber.setText(String.format(Locale.getDefault(), "%d人在线", number));
                break;
            case "gift/gift_consume_add":
                // The gift was spent: lower the owned amount of giftId by mNumber (5 owned, 2 sent
                // leaves 3), refresh the dialog, then animate it.
                List<MyGiftInfoListEntity> myList = liveData.getMyGiftInfoList();
                for (int i = 0; i < myList.size(); i++) {
                    MyGiftInfoListEntity entity = myList.get(i);
                    if (giftId == entity.getGiftId()) {
                        entity.setAmount(entity.getAmount() - mNumber);
                        myList.set(i, entity);
                    }
                }
                giftDialog.setPlayLive(liveData);

                // 展示礼物动画
                for (GiftInfoListEntity giftInfoListEntity : liveData.getGiftInfoList()) {
                    if (giftId == giftInfoListEntity.getId()) {
                        showGiftLocally(giftInfoListEntity, mNumber);
                    }
                }
                break;
            case "gift/gift_order_add":
                // Order created: close the gift list and open the pay dialog with the price saved
                // by onPurchaseGift.
                orderId = (int) object;
                LogUtils.log(orderId);
                giftDialog.dismiss();
                playDialog.setMoneyText(giftPrice).show();
                break;

        }
    }

    private void initPlayer() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("live-streaming", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("log-level", 4);
        // 10 * 1000 = 10000 ms, ten seconds.
        options.setInteger("timeout", 10 * 1000);
        mVideoView.setAVOptions(options);
        mVideoView.requestFocus();
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setBufferingIndicator(mLoadingImageView);
        // Bound to the looper of the thread that runs initPlayer; the delayed status check below
        // runs there.
        final Handler handler = new Handler();
        mVideoView.setOnErrorListener((what) -> {
            LogUtils.log("Error happened, errorCode = " + what);
            switch (what) {
                // IO error: if the network is up, re-query the live status after 1000 ms, and that
                // response may show the live-ended label; otherwise show a network toast.
                case -3:
                    LogUtils.log("IO Error!");
                    if (NetworkUtil.isConnected()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new ClinicLiveStatusPresenter(StudioLiveActivity.this, mActivity).request(mId);
                            }
                        }, 1000);
                    } else {
                        ToastUtils.show("网络异常");
                    }
                    return false;
                case -2:
                    LogUtils.log("failed to open player !");
                    break;
                case -4:
                    LogUtils.log("failed to seek !");
                    break;
                default:
                    LogUtils.log("unknown error !");
                    break;
            }
            return false;
        });

        // Any info event from the player hides the live-ended label. Only a status response can
        // show it again.
        mVideoView.setOnInfoListener((what, extra) -> {
            if (mTvLiveStatus.getVisibility() == View.VISIBLE) {
                mTvLiveStatus.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initView() {
        shareHelper = new ShareHelper(this);
        playDialog = new PlayDialog(this);
        // PAY_TYPE_ALIPAY pays by Alipay, PAY_TYPE_WECHAT by WeChat, and other values are ignored.
        // Both use orderId from the latest order.
        playDialog.setPayListener(type -> {
            // Built per payment, so it always carries the latest orderId.
            HashMap<String, String> map = new HashMap<>();
            map.clear();
            map.put("id", String.valueOf(orderId));
            map.put("type", "app");
            map.put("product_type", "gift");
            switch (type) {
                case PlayDialog.PayListener.PAY_TYPE_ALIPAY:
                    new AliPayPresenter(this, mActivity).request(map);
                    break;
                case PlayDialog.PayListener.PAY_TYPE_WECHAT:
                    new WxPayPresenter(this, mActivity).request(map);
                    break;
                default:
                    break;
            }
        });

        exitDialog = new ExitLiveDialog(mContext);
        // Confirming finishes the activity; the close button and Back both open this dialog first.
        exitDialog.setConfirmListener((dialog, extend) -> finish());

        chatDialog = new InputTextDialog(this);
        // Sends the text to the group as action 1 and echoes it locally. Before live data arrives
        // there is no group, so input is dropped.
        chatDialog.setInputListener(message -> {
            if (ObjectUtil.isNotNull(liveData)) {
                ChatManager.getInstance().sendGroupMessage(liveData.getStarPlayback().getGroupId(),
                        1, message, null);
                addLocalMessage(1, message);
            }
        });

        chatListener = new MessageReceiver();

        TIMManager.getInstance().addMessageListener(chatListener);
        // Actions 1 to 3 become chat lines. Action 4 carries a gift, which takes the sender's name
        // and picture from the message before it animates. Other actions are ignored. mList and
        // messageAdapter are assigned a few lines below, and this lambda reads them only when a
        // message arrives.
        chatListener.setListener(entity -> {
            switch (entity.getUserAction()) {
                case 1:
                case 2:
                case 3:
                    mList.add(entity);
                    messageAdapter.notifyDataChanged();
                    if (ObjectUtil.isNotNull(mRvMessage)) {
                        mRvMessage.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                    break;
                case 4:
                    GiftEntity msg = entity.getMsg();
                    msg.setSendUserName(entity.getNickName()).setSendUserPic(entity.getHeadPic());
                    mLayoutGift.addGift(msg);
                    break;
                default:
                    break;
            }
        });
        mList = new ArrayList<>();
        messageAdapter = new MessageAdapter(this, mList);
        // Vertical list with the newest line at the bottom; incoming and local messages scroll to
        // the last item.
        mRvMessage.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRvMessage.setAdapter(messageAdapter);

        // A successful response runs loadLiveInfo and starts the watch timer in onResult.
        new ClinicLiveDataPresenter(this, this).request(mId);
    }

    @Override
    protected void initListener() {
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.setPaddingTop(mRlContent);
        // Keeping the screen on is undone in onDestroy.
        CommonUtils.setKeepScreenOn(mActivity, true);
        // Registers purchaseSuccess; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Must be assigned before reportTask first runs and before any Alipay result arrives.
        messageHandler = new LiveMessageHandler(this);
        initPlayer();
    }

    private void payByAlipay(String orderInfo) {
        // payV2 blocks until the user finishes paying, so it runs on a new thread. The result map
        // goes to messageHandler as what 0 and is handled there.
        new Thread(() -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            messageHandler.sendMessage(msg);
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchaseSuccess(EventEntity entity) {
        if (entity.getCode() == 2) {
            onPayCompleted();
        }
    }

    private void loadLiveInfo() {
        // Joins before sending the join notice below, so the notice goes out as a group member.
        ChatManager.getInstance().joinGroup(liveData.getStarPlayback().getGroupId());
        ImageLoader.load(mImgHead, liveData.getStarPlayback().getClinicIcon());
        mTvName.setText(liveData.getStarPlayback().getClinicName());
        // Playback starts once the URL from the live data is set.
        mVideoView.setVideoPath(liveData.getStarPlayback().getPlayUrl());
        mVideoView.start();

        // Created only here, once live data exists; this activity receives its purchase and send
        // callbacks.
        giftDialog = new GiftDialog(this, liveData);
        giftDialog.setPurchaseListener(this);
        ChatManager.getInstance().sendGroupMessage(liveData.getStarPlayback().getGroupId(),
                2, "加入直播间", null);
        // The local echo is added as type 1, a plain chat line.
        addLocalMessage(1, "加入直播间");
    }

    @OnClick({R.id.img_head, R.id.img_close, R.id.img_chat, R.id.img_message, R.id.btn_gift, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setShareListener(share_media -> {
                    // Without live data there is nothing to share.
                    if (ObjectUtil.isNull(liveData)) {
                        return;
                    }
                    /*创建LinkProperties对象分享深度链接*/
                    LinkProperties linkProperties = new LinkProperties();
                    linkProperties.setH5Url("https://m.shop.example/customer/index.html");

                    Gson gson = new Gson();
                    ShareClinicEntity shareClinicEntity = new ShareClinicEntity();
                    // The deep link carries the live id and clinic id as JSON, plus a "studioLive"
                    // url parameter.
                    shareClinicEntity.setId(mId).setClinicId(String.valueOf(liveData.getStarPlayback().getClinicId()));

                    linkProperties.addControlParameter("json", gson.toJson(shareClinicEntity));
                    linkProperties.addControlParameter("url", "studioLive");
                    LMUniversalObject lmUniversalObject = new LMUniversalObject();
                    lmUniversalObject.setTitle(liveData.getStarPlayback().getTitle());
                    // Short-link creation is asynchronous. On success the web page is shared to
                    // the chosen platform; on failure the error is only logged.
                    lmUniversalObject.generateShortUrl(mContext, linkProperties, (shortUrl, error) -> {
                        if (ObjectUtil.isNull(error)) {
                            /*深度链接创建成功，分享网页*/
                            shareHelper.shareWeb(mActivity, createShareWeb(shortUrl), share_media);
                        } else {
                            LogUtils.log("创建深度链接失败！失败原因：" + error.getMessage());
                        }
                    });
                });
                shareDialog.show();
                break;
            case R.id.img_close:
                back();
                break;
            case R.id.img_message:
                // Toggles the chat list and switches the icon to match its state.
                if (mRvMessage.getVisibility() == View.GONE) {
                    mRvMessage.setVisibility(View.VISIBLE);
                    mImgMessage.setImageResource(R.drawable.bbmbroadcast_icon_dan);
                } else {
                    mRvMessage.setVisibility(View.GONE);
                    mImgMessage.setImageResource(R.drawable.bbmbroadcast_icon_nodan);
                }
                break;
            case R.id.btn_gift:
                if (ObjectUtil.isNotNull(giftDialog)) {
                    giftDialog.show();
                }
                break;
            case R.id.img_chat:
                chatDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it opens the exit dialog.
        back();
    }

    private void back() {
        if (ObjectUtil.isNotNull(exitDialog)) {
            exitDialog.show();
        }
    }

    /**
     * Static and holding only a weak reference, so pending timer ticks or Alipay results do not
     * keep a finished activity alive. If the activity is gone, the message is dropped.
     */
    private static class LiveMessageHandler extends Handler {
        private WeakReference<StudioLiveActivity> webViewWeakReference;

        private LiveMessageHandler(StudioLiveActivity webViewActivityN) {
            this.webViewWeakReference = new WeakReference<>(webViewActivityN);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 支付宝回调
                    PayResultEntity payResultEntity = new PayResultEntity((Map<String, String>) msg.obj);
                    LogUtils.log(payResultEntity);
                    // A failed Alipay result is only logged.
                    if (payResultEntity.isSuccess()) {
                        StudioLiveActivity activity = webViewWeakReference.get();
                        if (ObjectUtil.isNotNull(activity)) {
                            activity.onPayCompleted();
                        }
                    }
                    break;
                case 1:
                    StudioLiveActivity activity = webViewWeakReference.get();
                    if (ObjectUtil.isNotNull(activity)) {
                        activity.reportWatching();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void reportWatching() {
        // Reports that this user is still watching this stream; the first tick comes right after
        // live data loads.
        LiveStatisticPresenter presenter = new LiveStatisticPresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("streamId", liveData.getStarPlayback().getStreamId());
        presenter.request(map);
    }

    private void onPayCompleted() {
        // Credits the purchased count, then spends mNumber of that gift. With 0 owned,
        // purchaseCount 3 and mNumber 3, the amount becomes 3 here. It returns to 0 when the
        // consume response arrives.
        List<MyGiftInfoListEntity> myList = liveData.getMyGiftInfoList();
        for (int i = 0; i < myList.size(); i++) {
            MyGiftInfoListEntity entity = myList.get(i);
            if (giftId == entity.getGiftId()) {
                entity.setAmount(entity.getAmount() + purchaseCount);
                myList.set(i, entity);
            }
        }
        onSendGift(mNumber, giftId);
    }

    @Override
    public void onSendGift(int number, int id) {
        // Saved before the request, because the gift_consume_add case reads them back to decrement
        // and animate.
        mNumber = number;
        giftId = id;

        GiftConsumePresenter presenter = new GiftConsumePresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("giftId", String.valueOf(id));
        map.put("amount", String.valueOf(number));
        // Type "2", with the live id as the receiving account and the stream id.
        map.put("type", String.valueOf(2));
        map.put("toAccountId", mId);
        map.put("streamId", liveData.getStarPlayback().getStreamId());

        presenter.request(map);
    }

    @Override
    public void onPurchaseGift(int count, int id, int number, String money) {
        // Keeps the price for the pay dialog, the count to credit after payment and the number to
        // send, because the order response and payment result arrive later.
        giftPrice = money;
        mNumber = number;
        giftId = id;
        purchaseCount = count;
        GiftOrderPresenter presenter = new GiftOrderPresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        // The order asks for number units of gift id.
        map.put("amount", String.valueOf(number));
        presenter.request(map);
    }

    private UMWeb createShareWeb(String url) {
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);//资源文件
        // The launcher icon serves as both the image and its own thumbnail.
        image.setThumb(image);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        // QUALITY overwrites SCALE and is the style in effect.
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长度宽度很大的图
        image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片,微信过滤
        UMWeb web = new UMWeb(url);
        // The link keeps the live stream's title.
        web.setTitle(liveData.getStarPlayback().getTitle());
        web.setThumb(image);
        return web;
    }

    private void showGiftLocally(GiftInfoListEntity giftInfoListEntity, int count) {
        GiftEntity giftEntity = new GiftEntity();
        // The sender is the local user, read from the stored chat name and icon.
        giftEntity.setName(giftInfoListEntity.getName()).setIcon(giftInfoListEntity.getIcon())
                .setId(giftInfoListEntity.getId()).setGiftCount(count)
                .setSendUserName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                .setSendUserPic(SpUtils.getInstance().getString("sp_key_tim_user_icon"));

        // Broadcast as action 4 with empty text; other viewers' chat listeners animate it from the
        // GiftEntity.
        ChatManager.getInstance().sendGroupMessage(liveData.getStarPlayback().getGroupId(),
                4, "", giftEntity);
        // Animates the gift here as well.
        mLayoutGift.addGift(giftEntity);
    }

    private void addLocalMessage(int type, String content) {
        MessageEntity messageEntity = new MessageEntity();
        // The echo uses the local user's stored chat name and icon.
        messageEntity.setHeadPic(SpUtils.getInstance().getString("sp_key_tim_user_icon"))
                .setNickName(SpUtils.getInstance().getString("sp_key_tim_user_name"))
                .setContent(content).setUserAction(type);

        mList.add(messageEntity);
        messageAdapter.notifyDataChanged();
        if (ObjectUtil.isNotNull(mRvMessage)) {
            // Scrolls to the last item; with one message, getItemCount() - 1 is position 0.
            mRvMessage.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }
}
