/*
 * Wires GiftDialog's annotated views and handlers through ButterKnife, and undoes this in unbind.
 * The constructor looks up each required view and assigns it to the dialog's field. It attaches
 * listeners that forward page selection and taps to the dialog's methods. The views that carry
 * listeners are kept in fields so unbind can detach exactly those listeners. unbind may run only
 * once.
 */
package com.lansaro.cn.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  private View giftPagerView;

  private ViewPager.OnPageChangeListener giftPageListener;

  private View purchaseView;

  private View closeView;

  @UiThread
  public GiftDialog_ViewBinding(GiftDialog target) {
    // Uses the decor view of the dialog's window as the root for every lookup, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    target.mRgNumber = Utils.findRequiredViewAsType(source, R.id.rg_number, "field 'mRgNumber'", RadioGroup.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout; the string only labels that
    // error.
    view = Utils.findRequiredView(source, R.id.vp_gift, "field 'mVpGift' and method 'onPageSelected'");
    target.mVpGift = Utils.castView(view, R.id.vp_gift, "field 'mVpGift'", ViewPager.class);
    this.giftPagerView = view;
    // Only page selection is forwarded to the dialog; the scroll callbacks are left empty.
    this.giftPageListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(this.giftPageListener);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'mTvPurchase' and method 'onViewClicked'");
    target.mTvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'mTvPurchase'", TextView.class);
    this.purchaseView = view;
    // Taps pass through DebouncingOnClickListener, which drops a rapid repeat tap before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    this.closeView = view;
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
    GiftDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgNumber = null;
    target.mTvMoney = null;
    target.mVpGift = null;
    target.mTvPurchase = null;
    target.mLinearLayout = null;

    ((ViewPager) this.giftPagerView).removeOnPageChangeListener(this.giftPageListener);
    this.giftPageListener = null;
    this.giftPagerView = null;
    this.purchaseView.setOnClickListener(null);
    this.purchaseView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}
