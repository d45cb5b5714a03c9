package com.lansaro.cn.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one row, for RecyclerView and, kept as the row's tag, for ListView and GridView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the holder kept on convertView, or makes one for itemView and keeps it as its tag.
     */
    public static BaseViewHolder getHolder(View convertView, View itemView) {
        if (convertView != null) {
            return (BaseViewHolder) convertView.getTag();
        }
        BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setTag(holder);
        return holder;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
