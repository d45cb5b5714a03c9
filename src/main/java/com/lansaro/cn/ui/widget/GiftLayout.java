/*
 * Stacks two gift banner rows vertically and hands both to one GiftShowManager. That manager
 * receives every gift passed to addGift and is left to pick a row to play it on. The colour
 * setters apply to each row and return this for chaining.
 */
package com.lansaro.cn.ui.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lansaro.cn.common.GiftShowManager;
import com.lansaro.cn.entity.GiftEntity;

public class GiftLayout extends LinearLayout {
    private static final int FRAME_COUNT = 2;

    /**
     * After construction this refers to the last row created.
     */
    private GiftFrameLayout currentFrame;

    private GiftShowManager queue;

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        queue = new GiftShowManager();
        setOrientation(LinearLayout.VERTICAL);
        initFrames();
    }

    private void initFrames() {
        for (int i = 0; i < FRAME_COUNT; i++) {
            currentFrame = new GiftFrameLayout(getContext());
            // Rows start hidden; a row's slide-in animation makes it visible.
            currentFrame.setVisibility(INVISIBLE);
            queue.addLayout(currentFrame);
            addView(currentFrame);
        }
    }


    public GiftLayout setNameColor(@ColorRes int color) {
        // Every child is cast to GiftFrameLayout, so any other child view added here would throw
        // ClassCastException.
        for (int i = 0; i < getChildCount(); i++) {
            ((GiftFrameLayout) getChildAt(i)).setNameColor(color);
        }
        return this;
    }

    public GiftLayout setNumberColor(@ColorRes int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GiftFrameLayout) getChildAt(i)).setNumberColor(color);
        }
        return this;
    }

    public void addGift(GiftEntity gift) {
        queue.addGift(gift);
    }
}
