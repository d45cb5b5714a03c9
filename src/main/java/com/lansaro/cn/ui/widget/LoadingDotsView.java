/*
 * Draws eight dots spaced evenly on a circle and animates each dot's scale and alpha in a
 * one-second loop. Each dot starts an eighth of a cycle after the one before, so the shrinking and
 * dimming travel around the ring. The animators write into scales and alphas, and draw reads them
 * back on each redraw.
 */
package com.lansaro.cn.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class LoadingDotsView extends BaseLoadingView {
   public static final float UNIT_SCALE = 1.0f;
   public static final int ALPHA = 255;
   /**
    * One scale and one alpha per dot, indexed like the loop in draw; both arrays must hold eight
    * entries.
    */
   float[] scales = { UNIT_SCALE, UNIT_SCALE, UNIT_SCALE, UNIT_SCALE, UNIT_SCALE, UNIT_SCALE, UNIT_SCALE, UNIT_SCALE};
   int[] alphas = { ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA};
   @Override
   public void draw(Canvas canvas, Paint paint) {
      // getWidth() / 10 is integer division before the float conversion, so a 105-pixel width
      // gives a radius of 10.
      final float radius = getWidth() / 10;

      for (int i = 0; i < 8; i++) {
         canvas.save();
         // The orbit radius is half the width minus the dot radius, so unscaled dots stay within
         // the width. Angles step by 45 degrees, and since screen y grows downward, dot 2 sits
         // directly below the centre.
         Point point = getDotPosition(getWidth(), getHeight(), getWidth() / 2 - radius, Math.PI / 4 * i);
         canvas.translate(point.x, point.y);
         canvas.scale(scales[i],scales[i]);
         paint.setAlpha(alphas[i]);
         canvas.drawCircle(0, 0, radius, paint);
         canvas.restore();
      }
   }

   @Override
   public ArrayList<ValueAnimator> createAnimators() {
      ArrayList<ValueAnimator> animators = new ArrayList<>();
      // Delays rise by 125 over a 1000 duration, one eighth of a cycle per dot.
      int[] delays = {0, 125, 250, 375, 500, 625, 750, 875};
      for (int i = 0; i < 8; i++) {
         final int index = i;

         // Shrinks to 0.4 of full size and back each cycle.
         ValueAnimator scaleAnim = ValueAnimator.ofFloat(UNIT_SCALE, 0.4f, UNIT_SCALE);
         scaleAnim.setDuration(1000);
         scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
         scaleAnim.setStartDelay(delays[i]);
         addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               scales[index] = (float) animation.getAnimatedValue();
               // postInvalidate schedules the redraw on the UI thread whichever thread calls it.
               postInvalidate();
            }
         });

         // Alpha dips from 255 to 77 and back in step with the scale.
         ValueAnimator alphaAnim = ValueAnimator.ofInt(ALPHA, 77, ALPHA);
         alphaAnim.setDuration(1000);
         alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
         alphaAnim.setStartDelay(delays[i]);
         addUpdateListener(alphaAnim, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               alphas[index] = (int) animation.getAnimatedValue();
               postInvalidate();
            }
         });

         animators.add(scaleAnim);
         animators.add(alphaAnim);
      }
      return animators;
   }

   Point getDotPosition(int w, int h, float r, double angle) {
      // w / 2 and h / 2 are integer halves, so an odd size puts the centre half a pixel left of or
      // above the true centre.
      float cx = (float) (w / 2 + r * Math.cos(angle));
      float cy = (float) (h / 2 + r * Math.sin(angle));
      return new Point(cx, cy);
   }

   final class Point {
      public float x;
      public float y;

      public Point(float x, float y) {
         this.x = x;
         this.y = y;
      }
   }
}
