package com.lansaro.cn.base.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates view holders for items and binds the data of an item to its holder.
 * <p>
 * Used by adapters that serve both RecyclerView and AbsListView.
 */
interface ItemBinder<T, VH> {

    /**
     * 将一个item对应的view Holder 构建
     * Inflate an item's layout and return a holder for it.
     * The holder is then passed to {@link #bindItem(Object, int, int, Object)}.
     *
     * @param convertView A view to reuse, or null to inflate a new one.
     * @return The holder of the item's view.
     */
    VH obtainViewHolder(@Nullable View convertView, ViewGroup parent, final int viewType);

    /**
     * Fills a holder from obtainViewHolder with the item's data. viewType is the same value used
     * to obtain that holder.
     */
    void bindItem(VH holder, int viewType, int position, T item);
}
