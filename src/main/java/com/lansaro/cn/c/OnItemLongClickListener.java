/*
 * Item long-press callback receiving the pressed view, its view type and position.
 */
package com.lansaro.cn.c;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int viewType, int position);
}
