/*
 * Share picker whose icons each close the dialog; every icon except close also reports a
 * SHARE_MEDIA target to an optional ShareListener. The layout comes from getLayoutId, and the
 * dialog has no bound fields, only the click handler.
 */
package com.lansaro.cn.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.dialog.BaseDialog;
import com.lansaro.cn.util.ObjectUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享界面
 */

public class ShareDialog extends BaseDialog {

    private ShareListener listener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparent);

    }

    @Override
    protected void initView() {

    }

    /**
     * 获取布局Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    public interface ShareListener {
        void onShare(SHARE_MEDIA media);
    }

    @OnClick({R.id.img_close, R.id.img_friend, R.id.img_sina, R.id.img_qq, R.id.img_wechat})
    public void onViewClicked(View view) {
        // Dismissing first closes the dialog for every icon, including close, before any listener
        // runs.
        dismiss();
        switch (view.getId()) {
            case R.id.img_close:
                break;
            // The friend icon maps to the WeChat timeline media, the wechat icon to WeChat chat,
            // and sina and qq to their own media.
            case R.id.img_friend:
                if (ObjectUtil.isNotNull(listener)) {
                    listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.img_sina:
                if (ObjectUtil.isNotNull(listener)) {
                    listener.onShare(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.img_qq:
                if (ObjectUtil.isNotNull(listener)) {
                    listener.onShare(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.img_wechat:
                if (ObjectUtil.isNotNull(listener)) {
                    listener.onShare(SHARE_MEDIA.WEIXIN);
                }
                break;
        }
    }

    /**
     * Returns this so calls can chain; without a listener, taps only close the dialog.
     */
    public ShareDialog setShareListener(ShareListener listener) {
        this.listener = listener;

        return this;
    }
}
