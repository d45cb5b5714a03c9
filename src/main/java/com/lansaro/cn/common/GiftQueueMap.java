/*
 * Queues incoming gifts grouped by sender name, serving senders in the order they first arrived
 * and merging repeats of one gift id by adding counts. addGift and pollGift lock on the instance,
 * the lock GiftShowManager also takes before isEmpty.
 */
package com.lansaro.cn.common;

import com.lansaro.cn.entity.GiftEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftQueueMap {
    /**
     * LinkedHashMap keeps senders in insertion order, so the first key is the oldest waiting
     * sender.
     */
    private Map<String, List<GiftEntity>> giftMap = new LinkedHashMap<>();

    public GiftQueueMap() {
    }

    public List<GiftEntity> getGiftsBySender(String name) {
        return giftMap.get(name);
    }

    public synchronized GiftEntity pollGift() {
        GiftEntity gift = null;
        if (giftMap.size() > 0) {
            List<GiftEntity> gifts = firstSenderGifts();
            if(gifts == null)
                return null;
            if (gifts.size() > 0) {
                gift = gifts.remove(0);
            }
            // Removing an emptied sender lets the next poll move on to the next sender.
            if (gifts.size() == 0) {
                giftMap.remove(gift.getSendUserName());
            }
        }
        return gift;
    }

    private List<GiftEntity> firstSenderGifts() {
        Iterator<String> it = giftMap.keySet().iterator();
        if (it.hasNext()) {
            String name = it.next();
            return giftMap.get(name);
        }
        return null;
    }

    public synchronized void addGift(GiftEntity gift) {
        List<GiftEntity> gifts = getGiftsBySender(gift.getSendUserName());
        if (gifts != null) {
            boolean match = false;
            for (GiftEntity g : gifts) {
                // Example: sender A queues gift id 5 with count 1, then again with count 2; the
                // list keeps one entry whose count becomes 3.
                if (g.getId() == gift.getId()) {
                    g.addGiftCount(gift.getGiftCount());
                    match = true;
                    break;
                }
            }
            if (!match) {
                gifts.add(gift);
            }
        } else {
            gifts = new ArrayList<>();
            gifts.add(gift);
            giftMap.put(gift.getSendUserName(), gifts);
        }
    }

    public boolean isEmpty() {
        return giftMap.isEmpty();
    }
}
