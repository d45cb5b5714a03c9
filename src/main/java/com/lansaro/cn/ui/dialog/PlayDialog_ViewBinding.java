/*
 * Connects PlayDialog's three bound views and four click targets through ButterKnife;
 * ButterKnife.bind on the dialog builds it from the decor view of the window. Every click target
 * forwards to the same onViewClicked, which tells them apart by view id. unbind clears the fields
 * and detaches each listener, and may run only once.
 */
package com.lansaro.cn.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;

public class PlayDialog_ViewBinding implements Unbinder {
  private PlayDialog target;

  private View closeView;

  private View alipayView;

  private View wechatPayView;

  private View playView;

  @UiThread
  public PlayDialog_ViewBinding(PlayDialog target) {
    // Looks up views under the decor view of the window, so setContentView must run first, as
    // PlayDialog.init does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayDialog_ViewBinding(final PlayDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type.
    target.mImgAilpay = Utils.findRequiredViewAsType(source, R.id.img_ailpay, "field 'mImgAilpay'", ImageView.class);
    target.mImgWechatpay = Utils.findRequiredViewAsType(source, R.id.img_wechatpay, "field 'mImgWechatpay'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    this.closeView = view;
    // Taps go through DebouncingOnClickListener, which drops a second tap delivered in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ailpay, "method 'onViewClicked'");
    this.alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechatpay, "method 'onViewClicked'");
    this.wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onViewClicked'");
    this.playView = view;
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
    PlayDialog target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAilpay = null;
    target.mImgWechatpay = null;
    target.mTvMoney = null;

    // Listeners are removed through the views kept at bind time, since the close button, the two
    // rows and the pay button have no field on the dialog.
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.alipayView.setOnClickListener(null);
    this.alipayView = null;
    this.wechatPayView.setOnClickListener(null);
    this.wechatPayView = null;
    this.playView.setOnClickListener(null);
    this.playView = null;
  }
}
