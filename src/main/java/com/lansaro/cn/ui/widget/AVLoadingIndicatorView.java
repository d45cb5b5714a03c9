/*
 * Hosts a drawable animation inside a view. The drawable's callback is this view, so each
 * invalidateSelf from the animation redraws the view. The drawable's bounds follow the view's
 * size, and its animators run only between attach and detach.
 */
package com.lansaro.cn.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shown while a stream loads (the player shows and hides it): the dots of LoadingDotsView, which
 * turn while the view is on a window.
 */
public class AVLoadingIndicatorView extends View {

    private final BaseLoadingView indicator = new LoadingDotsView();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this callback the drawable's invalidateSelf reaches no view, and new frames
        // would never be drawn.
        indicator.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting the indicator here lets its invalidation requests lead to a redraw.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setBounds(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        indicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }
}
