/*
 * Binds StudioBackActivity's views for ButterKnife: the constructor finds each view by id, casts
 * it into the activity's fields, and attaches debouncing click listeners that all call
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once.
 */
package com.lansaro.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class StudioBackActivity_ViewBinding implements Unbinder {
  private StudioBackActivity target;

  private View imgHeadView;

  private View imgStopView;

  private View imgCloseView;

  private View btnGiftView;

  private View imgShareView;

  @UiThread
  public StudioBackActivity_ViewBinding(StudioBackActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioBackActivity_ViewBinding(final StudioBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so layout
    // changes show up at bind time.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PLVideoView.class);
    target.mLoadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingImageView'", AVLoadingIndicatorView.class);
    // img_head and img_stop are stored as fields and also clickable; img_close, btn_gift and
    // img_share only get click listeners.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", ImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener lets only one click through per frame, so a quick double tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mLayoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'mLayoutGift'", GiftLayout.class);
    view = Utils.findRequiredView(source, R.id.img_stop, "field 'mImgStop' and method 'onViewClicked'");
    target.mImgStop = Utils.castView(view, R.id.img_stop, "field 'mImgStop'", ImageView.class);
    imgStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onViewClicked'");
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, so each binding can be unbound only once.
    StudioBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mLoadingImageView = null;
    target.mImgHead = null;
    target.mTvName = null;
    target.mTvOccupation = null;
    target.mTvNumber = null;
    target.mLayoutGift = null;
    target.mImgStop = null;
    target.mRlContent = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back at the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    imgStopView.setOnClickListener(null);
    imgStopView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
