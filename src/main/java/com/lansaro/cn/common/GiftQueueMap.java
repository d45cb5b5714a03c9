package com.lansaro.cn.common;

import com.lansaro.cn.entity.GiftEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftQueueMap {
    private Map<String, List<GiftEntity>> gifMap = new LinkedHashMap<>();

    public GiftQueueMap() {
    }

    public List<GiftEntity> getGiftsBySender(String name) {
        return gifMap.get(name);
    }

    public synchronized GiftEntity pollGift() {
        GiftEntity gif = null;
        if (gifMap.size() > 0) {
            List<GiftEntity> gifs = firstSenderGifts();
            if(gifs == null)
                return null;
            if (gifs.size() > 0) {
                gif = gifs.remove(0);
            }
            if (gifs.size() == 0) {
                gifMap.remove(gif.getSendUserName());
            }
        }
        return gif;
    }

    private List<GiftEntity> firstSenderGifts() {
        Iterator<String> it = gifMap.keySet().iterator();
        if (it.hasNext()) {
            String name = it.next();
            List<GiftEntity> gifs = gifMap.get(name);
            return gifs;
        }
        return null;
    }

    public synchronized void addGift(GiftEntity gif) {
        List<GiftEntity> gifs = getGiftsBySender(gif.getSendUserName());
        if (gifs != null) {
            boolean match = false;
            for (GiftEntity g : gifs) {
                if (g.getId() == gif.getId()) {
                    g.addGifCount(gif.getGiftCount());
                    match = true;
                    break;
                }
            }
            if (!match) {
                gifs.add(gif);
            }
        } else {
            gifs = new ArrayList<>();
            gifs.add(gif);
            gifMap.put(gif.getSendUserName(), gifs);
        }
    }

    public boolean isEmpty() {
        return gifMap.isEmpty();
    }
}
