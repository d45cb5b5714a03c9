/*
 * Pager adapter over a fixed list of ready-made views. Each page's key object is the view itself,
 * added to the pager when needed and removed when destroyed.
 */
package com.lansaro.cn.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context mContext;

    public ViewPagerAdapter(List<View> views, Context context) {
        this.views = views;
        mContext = context;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default result marks every page as unchanged, so notifyDataSetChanged does not
        // rebuild pages already shown.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so the same view must not appear in the list twice.
        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }
}
