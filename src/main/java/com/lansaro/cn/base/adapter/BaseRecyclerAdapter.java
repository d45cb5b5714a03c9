/*
 * Maps RecyclerView adapter positions to a list of items, with at most one header view at position
 * 0 and one footer view at the last position. Header and footer get the view types -256 and -257.
 * Other rows take a type from ItemTypeSupport, or 0 without one. Subclasses create holders and
 * bind data through obtainViewHolder and bindItem, and this class turns adapter positions into
 * item indices by subtracting one when a header is present. The attached RecyclerView is kept to
 * reach its layout manager, so headers and footers can span every column of a grid or staggered
 * grid.
 */
package com.lansaro.cn.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lansaro.cn.c.OnItemClickListener;
import com.lansaro.cn.c.OnItemLongClickListener;
import com.lansaro.cn.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A common base class for adapters. This class implements some common method to
 * support multiple view types, an {@link OnItemClickListener}, an {@link OnItemLongClickListener},
 * header view & footer view, etc.
 * It is designed for RecyclerView, and can also adapt to other list.
 *
 * @param <T> The data type for the adapter.
 */

abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements HeaderFooterSupport
        , LayoutManagerProvider, ItemBinder<T, BaseViewHolder> {

    final String TAG = "CommonAdapter";
    protected final Context mContext;

    /**
     * Set by onAttachedToRecyclerView and cleared on detach. Null means the adapter is serving an
     * AbsListView or is not attached.
     */
    protected RecyclerView mRecyclerView;

    protected List<T> items;

    /**
     * Only the layout constructor sets this; it is used when itemTypeSupport is null.
     */
    protected int layoutRes;
    protected ItemTypeSupport<T> itemTypeSupport;

    protected View headerView, footerView;

    /**
     * Negative so they cannot collide with ItemTypeSupport types, which are expected to run from 0
     * up to getViewTypeCount.
     */
    private final int headerViewType = -256;
    private final int footerViewType = -257;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;


    public BaseRecyclerAdapter(Context context, List<T> list, ItemTypeSupport<T> itemTypeSupport) {
        mContext = context;
        this.items = list == null ? new ArrayList<T>() : list;
        // createDefaultItemTypeSupport returns null here, so unless a subclass supplies a default,
        // a null argument leaves every item on layoutRes, which this constructor leaves at 0.
        this.itemTypeSupport = itemTypeSupport == null ? createDefaultItemTypeSupport() : itemTypeSupport;
    }

    public BaseRecyclerAdapter(Context mContext, List<T> list, @LayoutRes int layoutRes) {
        this.mContext = mContext;
        this.items = list == null ? new ArrayList<T>() : list;
        this.layoutRes = layoutRes;
        this.itemTypeSupport = null;
    }

    public Context getContext() {
        return mContext;
    }


    @Deprecated
    public List<T> getDataList() {
        return items;
    }


    public List<T> getItems() {
        return items;
    }

    public void setData(List<T> items) {
        // Only swaps the reference and notifies no change, so callers must notify afterwards.
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a header and a footer give 7 rows: header at 0, items at 1 to 5,
        // footer at 6.
        int dataCount = items == null ? 0 : items.size();
        dataCount += hasHeaderView() ? 1 : 0;
        dataCount += hasFooterView() ? 1 : 0;
        return dataCount;
    }


    @Override
    public int getItemViewType(int position) {

        // The header check runs first, so with an empty list and both views, position 0 is the
        // header and 1 is the footer.
        if (isHeader(position)) {
            return headerViewType;
        } else if (isFooter(position)) {
            return footerViewType;
        }


        if (itemTypeSupport != null) {
            if (hasHeaderView()) {
                // Example: with a header, adapter position 3 looks up items.get(2).
                position--;
            }
            return itemTypeSupport.getItemType(position, items.get(position));
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positionInList) {
        bindItemViewHolder(holder, positionInList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Create a BaseViewHolder instance for the given view type.
     * Header and footer types get holders of their own views; other types get holders from
     * {@link #obtainViewHolder}, with the item click and long-click listeners attached.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {
        // Header and footer holders wrap the stored views directly, with no click listeners
        // attached.
        if (viewType == headerViewType&&hasHeaderView()) {
            return new BaseViewHolder(getHeaderView());
        }
        if (viewType == footerViewType&& hasFooterView()) {
            return new BaseViewHolder(getFooterView());
        }
        final BaseViewHolder holder = obtainViewHolder(null, parent, viewType);
        // Item views that are themselves AdapterViews or RecyclerViews get no row listeners.
        if (!(holder.itemView instanceof AdapterView) && !(holder.itemView instanceof RecyclerView)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at click time, so it reflects moves since binding.
                        // The listener field is also read then, so a listener set later still
                        // applies to existing holders.
                        int position = holder.getAdapterPosition();
                        if(hasHeaderView()){
                            // Subtracts the header so the callback receives the index into items.
                            itemClickListener.onItemClick(v, viewType, position - 1);
                        }else{
                            itemClickListener.onItemClick(v, viewType, position);
                        }
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        int position = holder.getAdapterPosition();
                        if(hasHeaderView()) {
                            itemLongClickListener.onItemLongClick(v, viewType, position - 1);
                        }else{
                            itemLongClickListener.onItemLongClick(v, viewType, position );
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        return holder;
    }

    public void bindItemViewHolder(BaseViewHolder holder, int positionInAdapter) {
        int itemType = getItemViewType(positionInAdapter);
        if (itemType != headerViewType && itemType != footerViewType) {
            // The item index is shifted for the header, but the position passed to bindItem stays
            // the adapter position.
            bindItem(holder, itemType, positionInAdapter, items.get(hasHeaderView() ? positionInAdapter - 1 : positionInAdapter));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only one RecyclerView is tracked; after the log, the latest attachment replaces the
        // earlier one.
        if (mRecyclerView != null && mRecyclerView != recyclerView) {
            LogUtils.e(TAG, "Does not support multiple RecyclerViews now.");
        }
        mRecyclerView = recyclerView;
        // A header or footer added before attachment gets its full grid span here.
        applySpanSizeLookup();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        fixFullSpan(holder);
    }


    public void fixFullSpan(BaseViewHolder holder) {
        if (isHeader(holder.getLayoutPosition())
                || isFooter(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // In a StaggeredGridLayoutManager the header and footer span all columns; other layout
            // params are left as they are.
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }


    @Override
    public boolean hasLayoutManager() {
        return mRecyclerView != null && mRecyclerView.getLayoutManager() != null;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return hasLayoutManager() ? mRecyclerView.getLayoutManager() : null;
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public View getFooterView() {
        return footerView;
    }


    @Override
    public void addHeaderView(View headerView) {
        if (hasHeaderView()) {
            throw new IllegalStateException("You have already added a header view.");
        }
        this.headerView = headerView;
        // The field is set first because adjustHeaderFooterParams and applySpanSizeLookup act only
        // when a header or footer exists.
        adjustHeaderFooterParams(headerView);
        applySpanSizeLookup();
        notifyItemInserted(0);

    }


    @Override
    public void addFooterView(View footerView) {
        if (hasFooterView()) {
            throw new IllegalStateException("You have already added a footer view.");
        }
        this.footerView = footerView;
        adjustHeaderFooterParams(footerView);
        applySpanSizeLookup();
        // The footer is stored before this, so getItemCount already includes it. With 5 items and
        // a header, the footer is inserted at 6.
        notifyItemInserted(getItemCount() - 1);
    }

    private void adjustHeaderFooterParams(View view) {
        if (hasHeaderView() || hasFooterView()) {
            // Precondition: a RecyclerView with a layout manager is attached, since the manager is
            // used without a null check.
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            // In a vertical list the view fills the width; otherwise it fills the height.
            if (layoutManager.canScrollVertically()) {//Vertical
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {//Horizontal.
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public boolean removeHeaderView() {
        if(hasHeaderView()){
            headerView=null;
            // Every item moves up by one, since adapter positions no longer skip a header.
            notifyItemRemoved(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeFooterView() {
        if(hasFooterView()){
        // Read before clearing the field, because getItemCount drops by one once the footer is
        // gone.
        int pos=getItemCount()-1;
            footerView=null;
            notifyItemRemoved(pos);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasHeaderView() {
        return getHeaderView() != null;
    }

    @Override
    public boolean hasFooterView() {
        return getFooterView() != null;
    }

    @Override
    public boolean isHeader(int position) {
        return hasHeaderView() && position == 0;
    }

    @Override
    public boolean isFooter(int position) {
        // Example: with 5 items and a header, the footer is at 6; without a header it is at 5.
        return hasFooterView() && position == getItemCount() - 1;
    }

    protected ItemTypeSupport<T> createDefaultItemTypeSupport() {
        return null;
    }

    /**
     * Lets the header and footer span the whole row of a GridLayoutManager.
     */
    private void applySpanSizeLookup() {
        if (hasHeaderView() || hasFooterView()) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager manager = (GridLayoutManager) layoutManager;
                // The existing lookup is kept and used for all other rows, so a subclass's span
                // rules still apply.
                final GridLayoutManager.SpanSizeLookup spanSizeLookup = manager.getSpanSizeLookup();
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isHeader(position) || isFooter(position)) {
                            // Example: with a span count of 3, the header and footer each take 3
                            // spans, a full row.
                            return manager.getSpanCount();
                        } else {
                            return spanSizeLookup.getSpanSize(position);
                        }
                    }
                });
            }
        }
    }

}
