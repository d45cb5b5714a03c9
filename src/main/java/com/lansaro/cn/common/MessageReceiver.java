/*
 * Listens for new IM messages and turns each text element into a MessageEntity by parsing its JSON
 * with Gson. It adds the sender's nickname and avatar, then hands the entity to one
 * MessageListener. Messages are visited from last to first, and elements within a message in
 * order. Non-text elements, messages without a sender profile, and text that is not valid JSON are
 * dropped.
 */
package com.lansaro.cn.common;

import com.lansaro.cn.entity.MessageEntity;
import com.lansaro.cn.util.ObjectUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/**
 * 接收消息类
 */
public class MessageReceiver implements TIMMessageListener {

    /**
     * Null until setListener is called; while it is null, parsed messages are discarded.
     */
    private MessageListener listener;

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        dispatchMessages(list);
        // Returning false does not mark the messages as consumed, so other listeners still receive
        // them.
        return false;
    }

    private void dispatchMessages(List<TIMMessage> receivedMessages) {
        // Walks the list backwards, so with messages [A, B] the listener sees B before A.
        for (int i = receivedMessages.size() - 1; i >= 0; i--) {
            TIMMessage msg = receivedMessages.get(i);
            // 解析消息
            for (int j = 0; j < msg.getElementCount(); j++) {
                if (msg.getElement(j) != null) {
                   TIMElem elem = msg.getElement(j);
                    //获取当前元素的类型
                    TIMElemType elemType = elem.getType();
                    TIMUserProfile senderProfile = msg.getSenderProfile();
                    //只处理TIMElemType.Text类型的消息
                    if (elemType == TIMElemType.Text && ObjectUtil.notNull(senderProfile)) {
                        handleTextElem(elem, senderProfile);
                    }
                }
            }
        }
    }

    /**
     * 解析文本消息元素
     */
    private void handleTextElem(TIMElem elem, TIMUserProfile senderProfile) {
        // The cast holds because dispatchMessages only passes Text elements.
        String text = ((TIMTextElem)elem).getText();
        try {
            // Gson yields null for empty text, which the check below filters out. The sender
            // profile then overwrites any nickname or avatar that came in the JSON.
            MessageEntity messageEntity = new Gson().fromJson(text, MessageEntity.class);
            if (ObjectUtil.notNull(messageEntity) && ObjectUtil.notNull(listener)) {
                messageEntity.setNickName(senderProfile.getNickName())
                        .setHeadPic(senderProfile.getFaceUrl());
                listener.onMessage(messageEntity);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public interface MessageListener {
        /**
         * 消息回调
         */
        void onMessage(MessageEntity messageEntity);
    }
}
