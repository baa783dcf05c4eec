// Stand-in for PictureSelector 2.x's PictureConfig: the constants the app and the stand-in use.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
