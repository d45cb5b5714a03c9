/*
 * Shows one animated gift banner row. setEntity fills the sender's avatar and name, the gift name
 * and the gift icon from a GiftEntity. buildAnimator returns an AnimatorSet that slides the row
 * in, bounces the gift icon, pulses the count text, then fades and slides the row out. The showing
 * flag is true from the start of the slide-in until the whole set ends, and repeatNumber carries
 * the shown count across pulse repeats. setEntity has to run before isSameGift, because entity
 * stays null until then.
 */
package com.lansaro.cn.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansaro.cn.R;
import com.lansaro.cn.common.AnimatorUtils;
import com.lansaro.cn.entity.GiftEntity;
import com.lansaro.cn.util.ImageLoader;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;

public class GiftFrameLayout extends FrameLayout {
    private RelativeLayout animationLayout;
    private RelativeLayout rootLayout;
    private ImageView headerImage;
    private ImageView giftImage;
    private TextView giftNameText;
    private TextView mTvName;
    private TextView mTvNumber;
    private LayoutInflater mInflater;
    private GiftEntity entity;
    private String nickName;
    private ObjectAnimator numberAnimator;
    /**
     * Count shown in mTvNumber. It starts at 1, rises by one on each pulse repeat and is set back
     * to 1 when the whole set ends.
     */
    int repeatNumber = 1;
    /**
     * Read through isShowing. It is set true when the slide-in starts and false when the whole set
     * ends.
     */
    private boolean showing = false;
    /**
     * Last value passed to setCount; it is only read back through getCount.
     */
    private int mCount;

    public GiftFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public GiftFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        // Inflated without attaching, then added as the single child at the end of the method.
        View view = mInflater.inflate(R.layout.layout_gift_anim, this, false);

        animationLayout = view.findViewById(R.id.rl_animation);
        rootLayout = view.findViewById(R.id.rl_root);
        headerImage = view.findViewById(R.id.img_header);
        giftImage = view.findViewById(R.id.img_gift);
        mTvName = view.findViewById(R.id.tv_name);
        mTvNumber = view.findViewById(R.id.tv_number);
        giftNameText = view.findViewById(R.id.tv_gift_name);
        addView(view);
    }

    private void hideContent() {
        giftImage.setVisibility(INVISIBLE);
        mTvNumber.setVisibility(INVISIBLE);
    }

    public void setNameColor(@ColorRes int color) {
        if (ObjectUtil.isNotNull(mTvName)) {
            mTvName.setTextColor(getResources().getColor(color));
        }
    }

    public void setNumberColor(@ColorRes int color) {
        if (ObjectUtil.isNotNull(mTvNumber)) {
            mTvNumber.setTextColor(getResources().getColor(color));
        }
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * A gift count of 0 leaves the stored count and the pulse repeat count unchanged. A count of 3
     * makes mCount 3 and, if buildAnimator has already run, sets the pulse animator to repeat 3
     * times.
     */
    public void setEntity(GiftEntity entity) {
        this.entity = entity;
        if (entity.getGiftCount() != 0) {
            setCount(entity.getGiftCount());
        }
        nickName = entity.getSendUserName();

        mTvName.setText(entity.getSendUserName());
        giftNameText.setText(entity.getName());
        ImageLoader.loadAvatar(headerImage, entity.getSendUserPic());
        ImageLoader.loadImage(giftImage, entity.getIcon());
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Before the first buildAnimator call numberAnimator is null, so only mCount changes; after
     * that call the newest pulse animator's repeat count is replaced as well.
     */
    public void setCount(int count) {
        this.mCount = count;
        if (ObjectUtil.isNotNull(numberAnimator)) {
            numberAnimator.setRepeatCount(count);
        }
    }


    public int getCount() {
        return mCount;
    }

    /**
     * Compares with GiftEntity.equals, so the result depends on how that class defines equality.
     */
    public boolean isSameGift(GiftEntity gift) {
        return entity.equals(gift);
    }

    /**
     * Each call builds fresh animators and replaces numberAnimator, so a later setCount reaches
     * only the newest set. The gift icon and count are hidden first so the bounce and pulse steps
     * can reveal them.
     */
    public AnimatorSet buildAnimator(final int repeatCount) {

        hideContent();

        // Starts one full frame width to the left and moves to 0, with 400 as the duration
        // argument. If the frame has not been laid out yet its width is 0 and there is no
        // horizontal travel.
        ObjectAnimator enterAnim = AnimatorUtils.createTranslationXAnimator(animationLayout, -GiftFrameLayout.this.getWidth(), 0, 400, new OvershootInterpolator());
        enterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility and alpha are restored here because the exit step leaves the frame
                // INVISIBLE and the fade-slide animators act on this same view.
                GiftFrameLayout.this.setVisibility(VISIBLE);
                GiftFrameLayout.this.setAlpha(1f);
                showing = true;
                // Clears the previous run's number; the count text stays empty until the first
                // pulse repeat.
                mTvNumber.setText("");
                LogUtils.e("TAG", "");
            }
        });

        ObjectAnimator enterGiftAnim = AnimatorUtils.createBounceAnimator(giftImage);
        enterGiftAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                giftImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTvNumber.setVisibility(VISIBLE);
            }
        });

        // Each repeat raises repeatNumber before showing it, so a pulse animator that repeats
        // three times shows 2, then 3, then 4.
        numberAnimator = AnimatorUtils.createPulseAnimator(mTvNumber, repeatCount);
        numberAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                mTvNumber.setText(++repeatNumber + "");
            }
        });

        // Fade-slide on the whole frame with 0, -100f, 300 and 400 as arguments; when it ends the
        // frame is hidden.
        ObjectAnimator exitAnim = AnimatorUtils.createFadeSlideAnimator(
                this, 0, -100f, 300, 400);
        exitAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                GiftFrameLayout.this.setVisibility(INVISIBLE);
            }
        });
        // Runs last, on the already hidden frame, with 100f, 0, 20 and 0 as arguments.
        ObjectAnimator squeeze = AnimatorUtils.createFadeSlideAnimator(
                this, 100f, 0, 20, 0);

        AnimatorSet animatorSet = AnimatorUtils.playInSequence(enterAnim, enterGiftAnim, numberAnimator, exitAnim,
                squeeze);
        // Runs once after all five steps; the reset lets the next set start its count from 1.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                repeatNumber = 1;
                showing = false;
            }
        });
        return animatorSet;
    }

}
