package com.lansaro.cn.base.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Provide an interface to get LayoutManager and check LayoutManager existence.
 */
interface LayoutManagerProvider {

    /**
     * Whether you have set a layout manager to the RecyclerView.
     *
     * @return true only if you have called RecyclerView{@link RecyclerView#setLayoutManager(RecyclerView.LayoutManager)}
     * and the manager is not null.
     */
    boolean hasLayoutManager();


    /**
     * Return the layout manager of the recycler view.
     *
     * @return The layout manager, or null if there is none.
     */
    RecyclerView.LayoutManager getLayoutManager();
}
