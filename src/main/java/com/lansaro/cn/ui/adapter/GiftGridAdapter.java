/*
 * Grid adapter that shows one page of at most eight gifts taken from a shared list. Each position
 * maps to a list index by adding pageIndex times pageSize, and getGift, getItemId and getView all
 * use that mapping. A cell shows the gift's icon, either its price or its owned amount, and a
 * highlight background when the gift is selected.
 */
package com.lansaro.cn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansaro.cn.R;
import com.lansaro.cn.common.NumberFormatter;
import com.lansaro.cn.entity.GiftInfoListEntity;
import com.lansaro.cn.util.ImageLoader;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GiftInfoListEntity> gifts;
    private int pageIndex;
    private int pageSize = 8;
    private Context mContext;

    public GiftGridAdapter(Context context, List<GiftInfoListEntity> gifts, int pageIndex) {
        this.inflater = LayoutInflater.from(context);
        this.gifts = gifts;
        this.pageIndex = pageIndex;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A page is full unless it is the last one. With 20 gifts, page 1 gets 8 (20 > 16) and
        // page 2 gets 20 - 16 = 4.
        return gifts.size() > (pageIndex + 1) * pageSize ? pageSize : (gifts.size() - pageIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    public GiftInfoListEntity getGift(int position) {
        return gifts.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the whole list, so ids stay unique across pages.
        return position + pageIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        // Rows are recycled: a view is inflated and its holder stored as the tag only when there
        // is none to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift, parent, false);
            holder = new GiftViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        GiftInfoListEntity data = getGift(position);
        ImageLoader.load(holder.iconView, data.getIcon());
        // With nothing owned, the cell shows the currency sign and the formatted pay money;
        // otherwise it shows a label and the owned count.
        if (data.getAmount() == 0) {
            holder.nameText.setText("￥");
            holder.contentText.setText(NumberFormatter.format(data.getPayMoney()));
        } else {
            holder.nameText.setText("拥有");
            holder.contentText.setText(String.valueOf(data.getAmount()));
        }
        if (data.isSelector()) {
            holder.backgroundLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_gift_item_bg));
        } else {
            // Clearing the background is needed because a recycled view may still carry the
            // highlight of an earlier selected gift.
            holder.backgroundLayout.setBackgroundDrawable(null);
        }
        return convertView;
    }

    private static class GiftViewHolder {

        private View itemView;
        private ImageView iconView;
        private TextView nameText;
        private TextView contentText;
        private LinearLayout backgroundLayout;

        private GiftViewHolder(View itemView) {
            this.itemView = itemView;
            iconView = itemView.findViewById(R.id.img_icon);
            nameText = itemView.findViewById(R.id.tv_msg);
            contentText = itemView.findViewById(R.id.tv_content);
            backgroundLayout = itemView.findViewById(R.id.ll_bg);
        }
    }
}
