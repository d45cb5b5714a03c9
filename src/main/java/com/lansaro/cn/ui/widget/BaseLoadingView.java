/*
 * Base drawable for loading animations. draw hands a shared white anti-aliased paint to the
 * subclass's draw(Canvas, Paint), and start runs the animators the subclass builds. Subclasses get
 * addUpdateListener, getWidth and getHeight from the bounds, and postInvalidate, which invalidates
 * this drawable so its callback view redraws. Alpha and the color filter apply to that one paint,
 * so they affect every frame.
 */
package com.lansaro.cn.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * A loading animation drawn into its bounds: a subclass draws one frame with the paint and makes
 * the animators that change it. AVLoadingIndicatorView shows one.
 */
public abstract class BaseLoadingView extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first start. stop leaves the list in place, so a later start restarts the
     * same animators.
     */
    private ArrayList<ValueAnimator> animators;

    public BaseLoadingView() {
        paint.setColor(Color.WHITE);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    @Override
    public void draw(@NonNull Canvas canvas) {
        draw(canvas, paint);
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    @Override
    public void start() {
        // The animators are made on the first start and reused after a stop.
        if (animators == null) {
            animators = createAnimators();
        }
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Calling stop before any start does nothing, because no animators exist yet.
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                animator.cancel();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Only the first animator is checked, so an empty list, or a list whose first animator has
        // ended, reads as not running.
        return animators != null && !animators.isEmpty() && animators.get(0).isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
