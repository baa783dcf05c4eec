// Stand-in for PictureSelector 2.x's PictureMimeType: the media kinds a gallery can be opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
