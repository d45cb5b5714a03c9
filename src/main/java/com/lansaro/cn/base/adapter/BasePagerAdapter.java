/*
 * Base for ViewPager adapters whose pages all come from one layout. instantiateItem inflates
 * getLayoutId, lets the subclass fill the view through bindItem with the item at that position,
 * adds it to the container and returns the view itself as the page key, which isViewFromObject
 * then matches by identity.
 */
package com.lansaro.cn.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Each page is the layout of getLayoutId, inflated and bound to its data item.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    protected List<T> mDatas;

    public BasePagerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so no page is built and mDatas.get is never reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the container's layout params are applied but the view is
        // attached only once, by the addView below.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), container, false);
        bindItem(view, position, mDatas.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    protected abstract void bindItem(View view, int position, T data);

    protected abstract int getLayoutId();
}
