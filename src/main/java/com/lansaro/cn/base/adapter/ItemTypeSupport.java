package com.lansaro.cn.base.adapter;

import android.support.annotation.LayoutRes;

/**
 * Support several different kinds of items from our adapter.
 */
public interface ItemTypeSupport<T> {

    /**
     * The total number of item types in the adapter.
     * <p>
     * Used by ListView and {@link CommonAdapter}, RecyclerView does not need it.
     *
     * @return The total number of item types in the adapter.
     */
    int getViewTypeCount();

    /**
     * Get the item type to inflate the layout.
     *
     * @return An item type number whose value is between 0 (included) and the value returned by {@link #getViewTypeCount()}.
     */
    int getItemType(int position, T item);


    /**
     * Get the resource id of the layout.
     *
     * @param itemType The returned value of {@link #getItemType(int, Object)}.
     * @return The resource Id of the layout.
     */
    @LayoutRes
    int getLayoutRes(int itemType);
}
