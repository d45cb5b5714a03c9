/*
 * Pager adapter for the guide pages. Each item is a drawable resource id, and bindItem loads it
 * through ImageLoader into the img_guide image of the item_guide layout.
 */
package com.lansaro.cn.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.lansaro.cn.R;
import com.lansaro.cn.base.adapter.BasePagerAdapter;
import com.lansaro.cn.util.ImageLoader;

import java.util.List;

public class GuidePageAdapter extends BasePagerAdapter<Integer> {

    public GuidePageAdapter(Context context, List<Integer> datas) {
        super(context, datas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindItem(View view, int position, Integer data) {
        ImageLoader.loadResource(view.findViewById(
                R.id.img_guide), data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_guide;
    }

}
