/*
 * Adapts the Album picker's loader interface to Glide, so picked files and plain path strings both
 * load into an ImageView through the path overload.
 */
package com.lansaro.cn.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class AlbumImageLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String s) {
        Glide.with(imageView.getContext())
                .load(s)
                .into(imageView);
    }
}
