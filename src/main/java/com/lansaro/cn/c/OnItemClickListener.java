/*
 * Item click callback receiving the clicked view, its view type and position.
 */
package com.lansaro.cn.c;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int viewType, int position);
}
