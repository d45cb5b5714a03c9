/*
 * Options for an image preview: the images as one string, which picture to show first, and whether
 * save and share buttons appear. Setters here return void, so they cannot be chained.
 */
package com.lansaro.cn.entity;

public class PreviewImagesEntity {

    /**
     * images : 图片
     * defaultIndex : 默认显示图片位置
     * isShowSave : 是否显示保存按钮
     * isShowShare : 是否显示分享按钮
     */

    private int defaultIndex;
    private String images;
    private boolean isShowSave;
    private boolean isShowShare;

    public boolean isShowShare() {
        return isShowShare;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }

    public boolean isShowSave() {
        return isShowSave;
    }

    public void setShowSave(boolean showSave) {
        isShowSave = showSave;
    }

    /**
     * defaultIndex is not checked against the number of images; it is 0 when never set.
     */
    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
