package com.lansaro.cn.base.adapter;

/**
 * An implementation of the interface ItemTypeSupport done for the common case where there is
 * only one view-type.
 */
public abstract class SingleItemTypeSupport<T> implements ItemTypeSupport<T> {

    /**
     * From
     * {@link ItemTypeSupport#getViewTypeCount()}.
     * <p>
     * Used by ListView and {@link CommonAdapter}, RecyclerView does not need it.
     *
     * @return The total number of item types in the adapter.
     */
    @Override
    public int getViewTypeCount() {
        // With one type, getItemType should return 0 to stay within the range 0 to count minus 1.
        return 1;
    }
}
