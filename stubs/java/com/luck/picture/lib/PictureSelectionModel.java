// Stand-in for PictureSelector 2.x's PictureSelectionModel: the gallery's options. The kind of media and how many may
// be picked decide what the gallery stand-in answers; the rest style a picking screen that the stand-in has not.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /**
     * Ignored in this stub, so no crop screen opens; in PictureSelector, true sends each picked
     * image through its crop screen before the result comes back.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    /**
     * Ignored in this stub; in PictureSelector, true also writes compressed copies of the picked
     * images.
     */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.MAX, selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum)
                .putExtra(PictureSelectorActivity.MIN, minSelectNum), requestCode);
    }
}
