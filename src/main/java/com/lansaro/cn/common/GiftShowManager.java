/*
 * Routes gifts to a set of registered GiftFrameLayouts: a gift matching one already on screen adds
 * to its count, otherwise it is queued in GiftQueueMap and shown by the first idle layout. When a
 * layout's animator ends it keeps draining the queue, so layouts must be added through addLayout
 * before gifts arrive.
 */
package com.lansaro.cn.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lansaro.cn.entity.GiftEntity;
import com.lansaro.cn.ui.widget.GiftFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftShowManager {
    private List<GiftFrameLayout> giftLayouts = new ArrayList<>();
    private GiftQueueMap giftQueue = new GiftQueueMap();

    public void addLayout(GiftFrameLayout layout) {
        giftLayouts.add(layout);
    }

    public void addGift(GiftEntity gift) {
        GiftFrameLayout layout = findShowingLayout(gift);
        if (layout != null) {
            // A gift already showing is never queued; its count is added to the displayed count
            // instead.
            layout.setCount(gift.getGiftCount() + layout.getCount());
            return;
        }
        giftQueue.addGift(gift);
        showNextGift();
    }

    public void showNextGift() {
        GiftFrameLayout layout = findIdleLayout();
        if (layout != null) {
            showGiftInLayout(layout);
        }
    }

    private GiftFrameLayout findShowingLayout(GiftEntity gift) {
        for (GiftFrameLayout layout : giftLayouts) {
            if (layout.isShowing() && layout.isSameGift(gift)) {
                return layout;
            }
        }
        return null;
    }

    private GiftFrameLayout findIdleLayout() {
        for (GiftFrameLayout layout : giftLayouts) {
            if (!layout.isShowing()) {
                return layout;
            }
        }
        return null;
    }

    public void showGiftInLayout(final GiftFrameLayout layout) {
        GiftEntity gift = giftQueue.pollGift();
        if (gift == null)
            return;
        layout.setEntity(gift);
        // When this animator ends, the same layout takes the next queued gift, if any, holding the
        // queue's own lock across the check and poll.
        layout.buildAnimator(gift.getGiftCount()).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (giftQueue) {
                    if (!giftQueue.isEmpty()) {
                        showGiftInLayout(layout);
                    }
                }
            }
        });
    }
}
