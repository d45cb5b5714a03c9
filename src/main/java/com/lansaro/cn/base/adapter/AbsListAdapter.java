/*
 * Adapts the RecyclerView-based adapter to the ListAdapter and SpinnerAdapter contracts, so one
 * subclass can feed a ListView, GridView, Spinner or RecyclerView. List observers are kept in a
 * private DataSetObservable, while RecyclerView changes go through the base adapter's
 * notifications. notifyDataChanged picks between the two by whether a RecyclerView is attached.
 * getView records the first AbsListView parent it sees. From then on, when that parent is a
 * ListView, header, footer and item-click calls go to the ListView instead of being handled
 * through the base adapter's positions.
 */
package com.lansaro.cn.base.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import com.lansaro.cn.c.OnItemClickListener;
import com.lansaro.cn.c.OnItemLongClickListener;

import java.util.List;

/**
 * An absListAdapter that adapts itself for both ListAdapter(ListView, GridView) and RecyclerAdapter(RecyclerView).
 * It is not exposed to developers but inherited by {@link CommonAdapter}
 */
abstract class AbsListAdapter<T> extends BaseRecyclerAdapter<T> implements ListAdapter, SpinnerAdapter {

    /**
     * Holds observers registered by a ListView or other AdapterView. It is separate from the
     * RecyclerView observers kept by the base class.
     */
    private DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * Null until getView runs with an AbsListView parent, so the ListView branches below stay
     * inactive before the first row is built.
     */
    private AbsListView listView;


    public AbsListAdapter(Context context, List<T> list, @LayoutRes int layoutRes) {
        super(context, list, layoutRes);
    }

    public AbsListAdapter(Context context, List<T> list, ItemTypeSupport<T> itemTypeSupport) {
        super(context, list, itemTypeSupport);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Spinner drop-down rows use the same holder and binding as the normal rows.
        return getView(position, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Can be used in both ListView and RecyclerView to notify the changes of the data.
     */
    public void notifyDataChanged() {
        // mRecyclerView is set only while the adapter is attached to a RecyclerView, so a detached
        // adapter falls back to the list observers.
        if (mRecyclerView == null) {
            dataSetObservable.notifyChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * See {@link android.widget.BaseAdapter#notifyDataSetInvalidated()}.
     */
    public void notifyDataSetInvalidated() {
        // With a RecyclerView attached this does nothing.
        if (mRecyclerView == null) {
            dataSetObservable.notifyInvalidated();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        // Counts data items only; a ListView adds its own header and footer rows around them.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end gives null rather than an exception.
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Used by a ListView or GridView.
     */
    @Override
    public long getItemId(int position) {
        // The id of a row is its position in items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (listView == null && parent instanceof AbsListView) {
            listView = (AbsListView) parent;
        }
        // obtainViewHolder may reuse convertView, so the type passed must match the row that view
        // was built for; the list keeps to that through getItemViewType and getViewTypeCount.
        BaseViewHolder holder = obtainViewHolder(convertView, parent, getItemViewType(position));
        final T item = getItem(position);
        // Unlike the RecyclerView path, the position here indexes items directly, because getCount
        // excludes headers and footers.
        bindItem(holder, getItemViewType(position), position, item);
        return holder.itemView;
    }

    @Override
    public int getItemViewType(int position) {
        // A ListView keeps its own header and footer views and asks with a position in items.
        if (listView != null && listView instanceof ListView) {
            // Without an ItemTypeSupport every row has type 0, matching the count of 1 from
            // getViewTypeCount.
            return itemTypeSupport == null ? 0 : itemTypeSupport.getItemType(position, items.get(position));
        }
        // GridView and other lists use the base mapping, which also checks the adapter's own
        // header and footer positions.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // A ListView requires every type from getItemViewType to lie from 0 up to, but not
        // including, this count.
        if (itemTypeSupport != null) {
            return itemTypeSupport.getViewTypeCount();
        }
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }


    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Only a ListView gets the listener directly. Any other case stores it for the
        // RecyclerView holders. The position given here is the ListView's own, which counts its
        // header views, so its type is looked up as the RecyclerView's would be.
        if (listView != null && listView instanceof ListView) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onItemClick(view, AbsListAdapter.super.getItemViewType(position), position);
                }
            });
        } else {
            super.setOnItemClickListener(listener);
        }
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        if (listView != null && listView instanceof ListView) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning true consumes the long press, so the ListView does not also fire a
                    // click for it.
                    listener.onItemLongClick(view, AbsListAdapter.super.getItemViewType(position), position);
                    return true;
                }
            });
        } else {
            super.setOnItemLongClickListener(listener);
        }
    }

    @Override
    public void addHeaderView(View headerView) {
        // The view is also kept so that removeHeaderView can hand the same instance back to the
        // ListView.
        if (listView != null && listView instanceof ListView) {
            ((ListView) listView).addHeaderView(headerView);
            this.headerView = headerView;
        } else {
            super.addHeaderView(headerView);
        }
    }


    @Override
    public boolean removeHeaderView() {
        if (listView != null && listView instanceof ListView) {
            // Passes the instance stored by addHeaderView.
            return ((ListView) listView).removeHeaderView(headerView);
        }
        return super.removeHeaderView();
    }

    @Override
    public boolean hasHeaderView() {
        if (listView != null && listView instanceof ListView) {
            // Counts every header view the ListView holds, including any added to it outside this
            // adapter.
            return ((ListView) listView).getHeaderViewsCount() > 0;
        }
        return super.hasHeaderView();
    }

    @Override
    public void addFooterView(View footerView) {
        if (listView != null && listView instanceof ListView) {
            ((ListView) listView).addFooterView(footerView);
            // Kept so removeFooterView can pass the same instance to the ListView.
            this.footerView = footerView;
        } else {
            super.addFooterView(footerView);
        }
    }

    @Override
    public boolean removeFooterView() {
        if (listView != null && listView instanceof ListView) {
            return ((ListView) listView).removeFooterView(footerView);
        }
        return super.removeFooterView();
    }

    @Override
    public boolean hasFooterView() {
        if (listView != null && listView instanceof ListView) {
            return ((ListView) listView).getFooterViewsCount() > 0;
        }
        return super.hasFooterView();
    }
}
