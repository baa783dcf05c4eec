// Stand-in for donkingliang ImageSelector's UriUtils: a content Uri for an image file, served by the stand-in's
// ImageSelectorProvider (authority "<package>.imageSelectorProvider"), or null when the file does not exist.
package com.donkingliang.imageselector.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriUtils {
    public static Uri getImageContentUri(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".imageSelectorProvider")
                .path(file.getAbsolutePath()).build();
    }
}
