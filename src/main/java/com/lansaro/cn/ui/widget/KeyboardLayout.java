/*
 * Resizes itself to the window's visible area on each global layout pass. When the visible height
 * changes and the hidden part is more than a quarter of the root view's height, its height becomes
 * the visible height; otherwise it becomes the full root height.
 */
package com.lansaro.cn.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {
   private int lastHeight = 0;

   public KeyboardLayout(Context context) {
      this(context, null, 0);
   }

   public KeyboardLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
   }

   private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
      @Override
      public void onGlobalLayout() {
         adjustLayoutHeight();
      }
   }

   private void adjustLayoutHeight() {
      int visibleHeight = getVisibleHeight();
      // Returning on an unchanged height stops the requestLayout below from starting another pass
      // that would resize again.
      if (visibleHeight == lastHeight) {
         return;
      }
      int rootViewHeight = getRootView().getHeight();
      int heightDiff = rootViewHeight - visibleHeight;

      // With a root height of 2000 and a visible height of 1200, the gap is 800, above 500, so the
      // height becomes 1200. With a visible height of 1900, the gap of 100 restores 2000.
      if (heightDiff > (rootViewHeight / 4)) {
         // 说明键盘是弹出状态
         getLayoutParams().height = rootViewHeight - heightDiff;
      } else {
         getLayoutParams().height = rootViewHeight;
      }

      requestLayout();

      lastHeight = visibleHeight;
   }

   private int getVisibleHeight() {
      Rect r = new Rect();
      getWindowVisibleDisplayFrame(r);
      return r.bottom - r.top;
   }

}
