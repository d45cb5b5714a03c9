/*
 * List adapter for messages that fills each item_message row with the sender's nick name and the
 * message content.
 */
package com.lansaro.cn.ui.adapter;

import android.content.Context;

import com.lansaro.cn.R;
import com.lansaro.cn.base.adapter.BaseViewHolder;
import com.lansaro.cn.base.adapter.CommonAdapter;
import com.lansaro.cn.entity.MessageEntity;

import java.util.List;

public class MessageAdapter extends CommonAdapter<MessageEntity> {

    public MessageAdapter(Context context, List<MessageEntity> datas) {
        super(context, datas, R.layout.item_message);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int viewType, int position, MessageEntity data) {
        // The holder's setText calls chain, so both text views are set in one expression.
        baseViewHolder
                .setText(R.id.tv_name, data.getNickName())
                .setText(R.id.tv_message, data.getContent());
    }

}
