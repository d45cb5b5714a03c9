/*
 * Connects the retrieve screen's layout to its activity. It finds the two text fields and the
 * countdown button under a root view and assigns them into the activity's fields. Clicks on that
 * button and on the next view are routed to onViewClicked through debouncing listeners. unbind
 * reverses all of this and works only once.
 */
package com.lansaro.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;
import com.lansaro.cn.ui.widget.TextViewCountDownView;

public class RetrieveActivity_ViewBinding implements Unbinder {
  private RetrieveActivity target;

  private View viewGetSmsCode;

  private View viewNext;

  @UiThread
  public RetrieveActivity_ViewBinding(RetrieveActivity target) {
    // With no root given, the search starts from the window's decor view, so the whole window
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrieveActivity_ViewBinding(final RetrieveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The SMS button is both a field and a click target, so it is found once, cast, and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.bt_get_sms_code, "field 'mBtGetSmsCode' and method 'onViewClicked'");
    target.mBtGetSmsCode = Utils.castView(view, R.id.bt_get_sms_code, "field 'mBtGetSmsCode'", TextViewCountDownView.class);
    viewGetSmsCode = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next view has no field, only a click listener, so it is kept solely to remove that
    // listener later.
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
    RetrieveActivity target = this.target;
    // target is nulled below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtCode = null;
    target.mBtGetSmsCode = null;

    // Removing the listeners drops their references to the activity.
    viewGetSmsCode.setOnClickListener(null);
    viewGetSmsCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
