/*
 * Connects the password screen's layout to its activity. It assigns two edit texts and two
 * checkboxes into the activity's fields. Debouncing click listeners on both checkboxes and the
 * next view all call onViewClicked, which tells them apart by view id. unbind clears the fields
 * and listeners and throws if called a second time.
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

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  private View viewPassword;

  private View viewShowPassword;

  private View viewNext;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this field description if the id is missing or the view is not an EditText.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Each checkbox is found once and used both as a field and as a click target; the kept view is
    // needed to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.cb_password, "field 'mCbPassword' and method 'onViewClicked'");
    target.mCbPassword = Utils.castView(view, R.id.cb_password, "field 'mCbPassword'", CheckBox.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'mEtAgainPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_show_password, "field 'mCbShowPassword' and method 'onViewClicked'");
    target.mCbShowPassword = Utils.castView(view, R.id.cb_show_password, "field 'mCbShowPassword'", CheckBox.class);
    viewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next view is bound only for clicks, with no field.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewNext = view;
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
    SettingPasswordActivity target = this.target;
    // target is nulled just below, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mCbPassword = null;
    target.mEtAgainPassword = null;
    target.mCbShowPassword = null;

    // Clearing listeners drops their references to the activity.
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
