/*
 * Attaches ShareDialog's onViewClicked to the close icon and the four share icons through
 * ButterKnife, and removes those listeners in unbind. No dialog fields are assigned, so the
 * binding keeps only the five views it needs to detach later.
 */
package com.lansaro.cn.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View closeView;

  private View friendView;

  private View wechatView;

  private View sinaView;

  private View qqView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Resolves views under the decor view of the dialog's window, which must already hold the
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each view must exist in the layout or construction throws; the label text names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    this.closeView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_friend, "method 'onViewClicked'");
    this.friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onViewClicked'");
    this.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sina, "method 'onViewClicked'");
    this.sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onViewClicked'");
    this.qqView = view;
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
    // A second unbind throws; target is nulled before the listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each stored view has its listener cleared and its reference dropped, so this binding no
    // longer holds the dialog's views.
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.friendView.setOnClickListener(null);
    this.friendView = null;
    this.wechatView.setOnClickListener(null);
    this.wechatView = null;
    this.sinaView.setOnClickListener(null);
    this.sinaView = null;
    this.qqView.setOnClickListener(null);
    this.qqView = null;
  }
}
