package com.lansaro.cn.base.adapter;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * The default diff callback for diff.
 * <p>
 * Override this when you call {@link CommonAdapter#diff(DefaultDiffCallback)}
 */

public abstract class DefaultDiffCallback<T> extends DiffUtil.Callback {

    /**
     * Both lists are kept by reference. The new list becomes the adapter's data once the diff is
     * done.
     */
    private List<T> oldList;
    private List<T> newList;

    /**
     * The positions passed to the compare methods index into these two lists. Subclasses read the
     * items through getOldList and getNewList.
     */
    public DefaultDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    public List<T> getOldList() {
        return oldList;
    }

    public void setOldList(List<T> oldList) {
        this.oldList = oldList;
    }

    public List<T> getNewList() {
        return newList;
    }

    public void setNewList(List<T> newList) {
        this.newList = newList;
    }

    /**
     * @return The item-number of the old list.
     */
    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil reports every new item as an insertion.
        return oldList == null ? 0 : oldList.size();
    }


    /**
     * @return The item-number of the new list.
     */
    @Override
    public int getNewListSize() {
        // A result of 0 makes CommonAdapter.diff log and skip the whole diff.
        return newList == null ? 0 : newList.size();
    }


    /**
     * Called by the DiffUtil to decide whether two objects represent the same Item.
     * <p>
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return True if the two items represent the same object or false if they are different.
     */
    @Override
    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    /**
     * Called by the DiffUtil when it wants to check whether two items have the same data.
     * DiffUtil uses this information to detect if the contents of an item has changed.
     * <p>
     * DiffUtil uses this method to check equality instead of {@link Object#equals(Object)}
     * so that you can change its behavior depending on your UI.
     * For example, if you are using DiffUtil with a
     * {@link android.support.v7.widget.RecyclerView.Adapter RecyclerView.Adapter}, you should
     * return whether the items' visual representations are the same.
     * <p>
     * This method will not be called if {@link #areItemsTheSame(int, int)} returns false
     * for the given two items.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     */
    @Override
    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    /**
     * When
     *
     * {@link #areItemsTheSame(int,int)}
     *
     * returns {@code true} for two items and
     *
     * {@link #areContentsTheSame(int,int)}
     *
     * returns false for them, DiffUtil
     * calls this method to get a payload about the change.
     * <p>
     * For example, if you are using DiffUtil with {@link android.support.v7.widget.RecyclerView},
     * you can return the particular field that changed in the item and your
     * {@link android.support.v7.widget.RecyclerView.ItemAnimator ItemAnimator} can use that
     * information to run the correct animation.
     * <p>
     * Default implementation returns {@code null}.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return A payload object that represents the change between the two items.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Override this to pass just the changed field to the animator. Keeping the inherited
        // result gives no payload, so the whole item is rebound.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
