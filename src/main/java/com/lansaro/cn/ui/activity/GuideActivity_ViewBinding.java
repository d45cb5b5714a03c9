/*
 * Connects GuideActivity's layout to its code: it looks up the ViewPager into mVpGuide and routes
 * clicks on the start button to onClick, and unbind undoes both. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's content view is set.
 */
package com.lansaro.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View startButton;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    startButton = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;

    startButton.setOnClickListener(null);
    startButton = null;
  }
}
