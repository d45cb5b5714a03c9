/*
 * A plain AppCompatTextView with the two constructors needed to create it from code and from XML.
 * It adds no behavior of its own.
 */
package com.lansaro.cn.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view that CommonButton builds on.
 */
public class IconFontView extends AppCompatTextView {

    public IconFontView(Context context) {
        super(context);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
