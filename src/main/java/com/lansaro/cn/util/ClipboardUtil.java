/*
 * Reads the system clipboard through the application context.
 */
package com.lansaro.cn.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtil {

    /**
     * 剪贴板第一条文本, 没有时为 null
     */
    public static CharSequence getText() {
        ClipboardManager cm = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // getText is null for an item that holds only a URI or an intent, so null also comes back
        // for non-text clips.
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
    }
}
