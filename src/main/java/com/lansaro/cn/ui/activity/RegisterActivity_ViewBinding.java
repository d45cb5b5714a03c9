/*
 * Connects RegisterActivity's fields and click handling to the views of its layout. The
 * constructor looks up each required view under source and assigns seven activity fields. It also
 * attaches debouncing click listeners to seven views, and each listener forwards to onViewClicked,
 * which switches on the view id. The clickable views are kept so that unbind can remove their
 * listeners. unbind nulls the activity's fields and may run only once.
 */
package com.lansaro.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;
import com.lansaro.cn.ui.widget.TextViewCountDownView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterActivity mTarget;

  /**
   * This and the following view fields exist only so that unbind can detach the click listeners.
   */
  private View mTvSkipView;

  private View mBtGetSmsCodeView;

  private View mCbShowPasswordView;

  private View mImgAgreementView;

  private View mTvContactView;

  private View mBtnRegisterView;

  private View mBtnLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    mTarget = target;

    View view;
    // findRequiredView throws when the id is missing; the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and reports the field name if it is not.
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    mTvSkipView = view;
    // The debouncing listener drops further clicks that arrive before the current one is handled,
    // so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no reference to them is
    // kept here.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_sms_code, "field 'mBtGetSmsCode' and method 'onViewClicked'");
    target.mBtGetSmsCode = Utils.castView(view, R.id.bt_get_sms_code, "field 'mBtGetSmsCode'", TextViewCountDownView.class);
    mBtGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_show_password, "field 'mCbShowPassword' and method 'onViewClicked'");
    target.mCbShowPassword = Utils.castView(view, R.id.cb_show_password, "field 'mCbShowPassword'", CheckBox.class);
    mCbShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agreement, "field 'mImgAgreement' and method 'onViewClicked'");
    target.mImgAgreement = Utils.castView(view, R.id.img_agreement, "field 'mImgAgreement'", ImageView.class);
    mImgAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_contact only triggers navigation, so it gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    mTvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_register and btn_login below are click-only in the same way; onViewClicked tells all
    // seven views apart by id.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    mBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    mBtnLoginView = view;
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
    RegisterActivity target = mTarget;
    // A second unbind, or an unbind after the bindings were cleared, fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing mTarget first marks the bindings as released before the fields are nulled.
    mTarget = null;

    // Nulling the fields drops the activity's references to the views once the bindings are
    // released.
    target.mTvSkip = null;
    target.mEtAccount = null;
    target.mEtCode = null;
    target.mBtGetSmsCode = null;
    target.mEtPassword = null;
    target.mCbShowPassword = null;
    target.mImgAgreement = null;

    // Each listener is removed before its view reference is dropped, so the view can no longer
    // call back into the activity.
    mTvSkipView.setOnClickListener(null);
    mTvSkipView = null;
    mBtGetSmsCodeView.setOnClickListener(null);
    mBtGetSmsCodeView = null;
    mCbShowPasswordView.setOnClickListener(null);
    mCbShowPasswordView = null;
    mImgAgreementView.setOnClickListener(null);
    mImgAgreementView = null;
    mTvContactView.setOnClickListener(null);
    mTvContactView = null;
    mBtnRegisterView.setOnClickListener(null);
    mBtnRegisterView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
  }
}
