package com.lansaro.cn.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lansaro.cn.entity.GiftEntity;
import com.lansaro.cn.ui.widget.GiftFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftShowManager {
    private List<GiftFrameLayout> gifLayouts = new ArrayList<>();
    private GiftQueueMap gifQueue = new GiftQueueMap();

    public void addLayout(GiftFrameLayout layout) {
        gifLayouts.add(layout);
    }

    public void addGift(GiftEntity gif) {
        GiftFrameLayout layout = findShowingLayout(gif);
        if (layout != null) {
            layout.setCount(gif.getGiftCount() + layout.getCount());
            return;
        }
        gifQueue.addGift(gif);
        showNextGift();
    }

    public void showNextGift() {
        GiftFrameLayout layout = findIdleLayout();
        if (layout != null) {
            showGiftInLayout(layout);
        }
    }

    private GiftFrameLayout findShowingLayout(GiftEntity gif) {
        for (GiftFrameLayout layout : gifLayouts) {
            if (layout.isShowing() && layout.isSameGift(gif)) {
                return layout;
            }
        }
        return null;
    }

    private GiftFrameLayout findIdleLayout() {
        for (GiftFrameLayout layout : gifLayouts) {
            if (!layout.isShowing()) {
                return layout;
            }
        }
        return null;
    }

    public void showGiftInLayout(final GiftFrameLayout layout) {
        GiftEntity gif = gifQueue.pollGift();
        if (gif == null)
            return;
        layout.setEntity(gif);
        layout.buildAnimator(gif.getGiftCount()).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (gifQueue) {
                    if (!gifQueue.isEmpty()) {
                        showGiftInLayout(layout);
                    }
                }
            }
        });
    }
}
