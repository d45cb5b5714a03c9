/*
 * Static helpers for view animations: the ObjectAnimator factories return animators not yet
 * started, playInSequence chains five of them and starts the set, and startFrameAnimation starts
 * an ImageView's frame drawable at once.
 */
package com.lansaro.cn.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AnimatorUtils {

    public static ObjectAnimator createTranslationXAnimator(View view, float startX, float endX,
                                                            int duration, TimeInterpolator interpolator) {
        // Moves translationX, an offset in pixels from the layout position, from startX to endX
        // over duration milliseconds.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX",
                startX, endX);
        oa.setInterpolator(interpolator);
        oa.setDuration(duration);
        return oa;
    }

    public static AnimationDrawable startFrameAnimation(ImageView imageView) {
        // The drawable must be an AnimationDrawable or null, since other types make this cast
        // throw; with null, nothing changes and null is returned.
        AnimationDrawable animDw = (AnimationDrawable) imageView.getDrawable();
        if (animDw != null) {
            imageView.setVisibility(View.VISIBLE);
            animDw.start();
        }
        return animDw;
    }

    public static void setFrameBackground(ImageView imageView, AnimationDrawable animDw) {
        imageView.setBackground(animDw);
    }

    public static ObjectAnimator createPulseAnimator(TextView tv, int repeat) {
        PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1f);
        PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1f);
        PropertyValuesHolder pvha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f, 1f);
        ObjectAnimator pulseAnim = ObjectAnimator.ofPropertyValuesHolder(tv, pvhx, pvhy, pvha).setDuration(480);
        // The repeat count excludes the first run, so repeat is the total number of plays: repeat
        // 3 sets 2, pulsing three times at 480 ms each.
        pulseAnim.setRepeatCount(repeat - 1);
        return pulseAnim;
    }

    public static ObjectAnimator createBounceAnimator(ImageView iv) {
        // Scale goes 0.8x, 1.7x, then 1x, the reverse of the pulse's 1.7x, 0.8x, 1x, with alpha
        // dipping to 0 and back, played once.
        PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.7f, 1f);
        PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.7f, 1f);
        PropertyValuesHolder pvha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f, 1f);
        return ObjectAnimator.ofPropertyValuesHolder(iv, pvhx, pvhy, pvha).setDuration(480);
    }

    public static ObjectAnimator createFadeSlideAnimator(View view, float startY, float endY,
                                                         int duration, int delay) {
        PropertyValuesHolder pvhSlide = PropertyValuesHolder.ofFloat("translationY", startY, endY);
        // The view ends fully transparent, though its visibility flag is untouched.
        PropertyValuesHolder pvhFade = PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f);
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view, pvhSlide, pvhFade);
        oa.setStartDelay(delay);
        oa.setDuration(duration);
        return oa;
    }

    public static AnimatorSet playInSequence(ObjectAnimator enterAnim,
                                             ObjectAnimator enterGiftAnim, ObjectAnimator numberAnim,
                                             ObjectAnimator exitAnim, ObjectAnimator squeezeAnim) {
        AnimatorSet animSet = new AnimatorSet();
        // Order is enter, enterGift, number, exit, squeeze, each starting when the previous ends;
        // the set is already started on return.
        animSet.play(enterAnim).before(enterGiftAnim);
        animSet.play(numberAnim).after(enterGiftAnim);
        animSet.play(exitAnim).after(numberAnim);
        animSet.play(squeezeAnim).after(exitAnim);
        animSet.start();
        return animSet;
    }

}
