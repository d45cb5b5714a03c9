/*
 * Binds LoginActivity's two EditTexts and its CheckBox to fields. It sends clicks on five views
 * (show-password checkbox, forget link, login and register buttons, skip link) to onViewClicked,
 * and keeps each view so unbind can detach its listener. unbind clears target first, so a second
 * call throws instead of touching nulled state.
 */
package com.lansaro.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its click listener.
   */
  private View showPasswordView;

  private View forgetView;

  private View loginView;

  private View registerView;

  private View skipView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding against the decor view needs the content view to be set already; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The checkbox is both a field and a click source. It is found once as a plain View for the
    // listener, then cast to CheckBox for the field, and castView throws if the type differs.
    view = Utils.findRequiredView(source, R.id.cb_show_password, "field 'mCbShowPassword' and method 'onViewClicked'");
    target.mCbShowPassword = Utils.castView(view, R.id.cb_show_password, "field 'mCbShowPassword'", CheckBox.class);
    showPasswordView = view;
    // Every listener forwards to the same onViewClicked, which tells the source apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mCbShowPassword = null;

    // Removing each listener drops its reference to the activity, which each listener holds
    // through target.
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
