/*
 * Thin wrappers over Glide that load a URL or a resource into an ImageView, using the view's own
 * context. loadImage makes the same call as load.
 */
package com.lansaro.cn.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide)
 */
public class ImageLoader {

    public static void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    /**
     * 圆形头像
     */
    public static void loadAvatar(ImageView view, String url) {
        // circleCropTransform crops the image to a circle before it is shown.
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadResource(ImageView view, int resId) {
        Glide.with(view.getContext()).load(resId).into(view);
    }
}
