package com.lansaro.cn.base.adapter;

import android.view.View;

/**
 * An adapter holds at most one header and one footer. Positions given to isHeader and isFooter
 * count the header as position 0.
 */
interface HeaderFooterSupport {

    /**
     * Add a header view to the top of the list.
     *
     * @param view The header view.
     */
    void addHeaderView(View view);

    /**
     * Add a footer view to the bottom of the list.
     *
     * @param view The footer view.
     */
    void addFooterView(View view);

    /**
     * Check if an item's position belongs to the header view.
     */
    boolean isHeader(int position);

    /**
     * Check if an item's position belongs to the footer view.
     */
    boolean isFooter(int position);

    /**
     * Whether you have added a header view.
     *
     * @return true only if you have called {@link #addHeaderView(View)} and the view is not null.
     */
    boolean hasHeaderView();

    /**
     * Removes the header view. Returns false when there was none.
     */
    boolean removeHeaderView();

    /**
     * Whether you have added a footer view.
     *
     * @return true only if you have called {@link #addFooterView(View)} and the view is not null.
     */
    boolean hasFooterView();

    /**
     * Removes the footer view. Returns false when there was none.
     */
    boolean removeFooterView();

    View getHeaderView();

    View getFooterView();
}
