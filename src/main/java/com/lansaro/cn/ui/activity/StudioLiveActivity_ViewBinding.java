/*
 * Binds the live-studio screen's views into fields of a StudioLiveActivity and sends clicks on six
 * views to its onViewClicked(View). The clicked view is passed along, so that one handler can tell
 * the six apart. The constructor finds each view by id under a source root and fails if a required
 * one is absent. It keeps each clickable view in its own field so that unbind can later detach its
 * listener. unbind may run only once: it nulls the activity's view fields, removes the listeners
 * and drops the references, and a second call throws.
 */
package com.lansaro.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;
import com.lansaro.cn.ui.widget.AVLoadingIndicatorView;
import com.lansaro.cn.ui.widget.GiftLayout;
import com.pili.pldroid.player.widget.PLVideoView;

public class StudioLiveActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. It is null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private StudioLiveActivity target;

    /**
     * Clickable views are held here because close, chat, gift and share have no field on the
     * activity, and unbind still needs all six to clear their listeners.
     */
    private View viewImgHead;
    private View viewImgMessage;
    private View viewImgClose;
    private View viewImgChat;
    private View viewBtnGift;
    private View viewImgShare;

    @UiThread
    public StudioLiveActivity_ViewBinding(StudioLiveActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudioLiveActivity_ViewBinding(final StudioLiveActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PLVideoView.class);
        target.mLoadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingImageView'", AVLoadingIndicatorView.class);
        // img_head is both stored and clickable, so it is found as a plain View first and then
        // cast. The description names both uses, for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onViewClicked'");
        target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", ImageView.class);
        viewImgHead = view;
        // The debouncing listener filters rapid repeated clicks before doClick forwards the
        // clicked view to the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mLayoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'mLayoutGift'", GiftLayout.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_message, "field 'mImgMessage' and method 'onViewClicked'");
        target.mImgMessage = Utils.castView(view, R.id.img_message, "field 'mImgMessage'", ImageView.class);
        viewImgMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
        // Close, chat, gift and share only get a click handler, so no cast is done and no activity
        // field is set for them.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_chat, "method 'onViewClicked'");
        viewImgChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onViewClicked'");
        viewBtnGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
        viewImgShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the activity's fields can still be
        // cleared below.
        StudioLiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any use of these activity fields sees null.
        target.mVideoView = null;
        target.mLoadingImageView = null;
        target.mImgHead = null;
        target.mTvName = null;
        target.mTvNumber = null;
        target.mLayoutGift = null;
        target.mRlContent = null;
        target.mRvMessage = null;
        target.mImgMessage = null;
        target.mTvLiveStatus = null;

        // Each listener refers to the activity through target, so nulling this field alone would
        // leave the view still reaching the activity.
        viewImgHead.setOnClickListener(null);
        viewImgHead = null;
        viewImgMessage.setOnClickListener(null);
        viewImgMessage = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewImgChat.setOnClickListener(null);
        viewImgChat = null;
        viewBtnGift.setOnClickListener(null);
        viewBtnGift = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
    }
}
